/*
 * Singleton with a process-wide listener registry for status broadcasts. The registry returned by
 * b() keeps a list of listeners without duplicates and guards it with the list's own monitor. The
 * instance methods a, b and c pass an info object to every registered listener with codes 0, 1 and
 * 2.
 */
package com.huawei.updatesdk.support.d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class c
{
    private static c a = new c();
    private static a b = new a(){
        // Listener list; it also serves as the lock for registering, broadcasting and removing.
        private final List<b> a;
        
        {
            this.a = new ArrayList<b>();
        }
        
        @Override
        public void a(final b statusListener) {
            synchronized (this.a) {
                // Null registrations are ignored.
                if (statusListener == null) {
                    return;
                }
                // contains uses equals, so a listener equal to one already registered is not added
                // twice.
                if (!this.a.contains(statusListener)) {
                    try {
                        this.a.add(statusListener);
                    }
                    catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {}
                }
            }
        }
        
        @Override
        public void a(final int n, final com.huawei.updatesdk.sdk.service.secure.a info) {
            synchronized (this.a) {
                // Listeners run while the lock is held. Iteration runs over a copy, so a listener
                // that adds or removes a listener from inside its callback does not disturb
                // the current broadcast.
                final Iterator<b> iterator = new ArrayList<b>(this.a).iterator();
                while (iterator.hasNext()) {
                    // Listeners are called in registration order, on the broadcasting thread.
                    iterator.next().a(n, info);
                }
            }
        }
        
        @Override
        public void b(final b statusListener) {
            synchronized (this.a) {
                try {
                    // Removes the first equal listener; does nothing if none is registered.
                    this.a.remove(statusListener);
                }
                catch (UnsupportedOperationException ex) {}
            }
        }
    };
    
    private c() {
    }
    
    public static a b() {
        return c.b;
    }
    
    public static c a() {
        return c.a;
    }
    
    public void a(final com.huawei.updatesdk.sdk.service.secure.a info) {
        // Code 0; the methods below send the same info with codes 1 and 2.
        b().a(0, info);
    }
    
    public void b(final com.huawei.updatesdk.sdk.service.secure.a info) {
        b().a(1, info);
    }
    
    public void c(final com.huawei.updatesdk.sdk.service.secure.a info) {
        b().a(2, info);
    }
}
