/*
 * Static helper methods grouped in one final class, mostly independent of each other: argument and
 * state checks that throw on bad input, Throwable handling, Android view and unit helpers, stream
 * and reader copying, keystore and CRL loading, class lookup, a jsoup element walk, and RxJava
 * steps that share a wip counter and an AtomicThrowable. The three Observer methods must be given
 * the same counter and error holder, because the counter decides which call delivers the terminal
 * event. Several helpers route checked exceptions through the private rethrow so they escape
 * undeclared. O000000o(Service) uses the HasServiceInjector lookup from the dagger.android types.
 */
package dagger.android;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import org.jsoup.nodes.Element;
import kotlin.internal.PlatformImplementationsKt;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.Observer;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import org.eclipse.jetty.util.resource.Resource;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.security.KeyStore;
import java.security.cert.CRL;
import java.security.cert.CertificateFactory;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.anko.AnkoException;

public final class O000000o {
    /**
     * Throws IllegalArgumentException with the caller's message when reference is null; it returns
     * nothing, so it serves only as a guard.
     */
    public static void O00000Oo(Object reference, String errorMessage) {
        if (reference == null) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Always ends by throwing: ExceptionHelper.wrapOrThrow throws Errors itself and otherwise
     * returns a RuntimeException, wrapping checked throwables, which is thrown here; the return
     * type only lets callers write throw O00000o(t).
     */
    public static RuntimeException O00000o(Throwable throwable) {
        throw ExceptionHelper.wrapOrThrow(throwable);
    }

    /**
     * Keeps the left, right and bottom padding and replaces only the top, in pixels.
     */
    public static final void setTopPadding(View custom, int paddingTop) {
        custom.setPadding(custom.getPaddingLeft(), paddingTop, custom.getPaddingRight(), custom.getPaddingBottom());
    }

    /**
     * Inverse of O00000oo(boolean): passes only when expression is false.
     */
    public static void O00000oO(boolean expression) {
        if (expression) {
            throw new IllegalArgumentException("Must be false");
        }
    }

    /**
     * Follows getCause links until one returns null and returns the last throwable reached; a
     * throwable with no cause returns itself, and A caused by B caused by C yields C.
     */
    public static Throwable O00000oo(Throwable throwable) throws IllegalArgumentException {
        if (throwable != null) {
            Throwable rootCause = throwable;
            while (throwable != null) {
                Throwable cause = throwable.getCause();
                rootCause = throwable;
                throwable = cause;
            }
            return rootCause;
        }
        throw new IllegalArgumentException("Cannot unwrap null throwable");
    }

    public static void O0000Oo0(Object obj) {
        if (obj == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    /**
     * Rounds i up to a power of two: i=5 gives i-1=4 with 29 leading zeros, so 1<<3=8; i=8 also
     * gives 8, and i=1 gives 1<<0=1.
     */
    public static int O0000OoO(int i) {
        return 1 << (32 - Integer.numberOfLeadingZeros(i - 1));
    }

    /**
     * Lower-cases with Locale.ENGLISH so the result does not depend on the default locale; null
     * becomes the empty string instead of throwing.
     */
    public static String O0000o0(String string) {
        if (string != null) {
            string = string.toLowerCase(Locale.ENGLISH);
        } else {
            string = "";
        }
        return string;
    }

    /**
     * Resolves crlPath through Jetty's Resource, parses every CRL in the stream with an X.509
     * CertificateFactory, and closes the stream in finally even when parsing fails; a null path
     * returns null rather than an empty collection.
     */
    public static Collection<? extends CRL> O0000o00(String crlPath) throws Exception {
        Collection<? extends CRL> crls;
        if (crlPath != null) {
            InputStream inputStream = null;
            try {
                inputStream = Resource.newResource(crlPath).getInputStream();
                crls = CertificateFactory.getInstance("X.509").generateCRLs(inputStream);
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } else {
            crls = null;
        }
        return crls;
    }

    /**
     * Rejects null as well as zero-length strings; whitespace-only strings pass.
     */
    public static void O0000o0O(String str) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    /**
     * Case-sensitive: only exact GET and HEAD return false, so "get" returns true; a null method
     * throws NullPointerException.
     */
    public static boolean O0000o0o(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Returns t unchanged when non-null so the check can sit inline in an assignment.
     */
    public static <T> T checkNotNull(T t, String message) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(message);
    }

    /**
     * Lower-cases, maps null to empty, then trims: " Ab C " becomes "ab c".
     */
    public static String normalize(String string) {
        return O0000o0(string).trim();
    }

    /**
     * API 23 and above use the one-argument setTextAppearance; older levels need the overload that
     * takes a Context.
     */
    public static final void setTextAppearance(TextView custom, int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            custom.setTextAppearance(i);
        } else {
            custom.setTextAppearance(custom.getContext(), i);
        }
    }

    /**
     * Scales by display density and truncates toward zero: 3 at density 1.5 gives 4.5, returned as
     * 4.
     */
    public static final int dip(Context custom, int i) {
        float f = (float) i;
        return (int) (f * custom.getResources().getDisplayMetrics().density);
    }

    // Replaces the alpha byte of the color; alpha must lie in 0..255.
    public static final int O00000o(int color, int alpha) {
        // Example: color 0x12345678 with alpha 0x80 keeps 0x345678 and yields 0x80345678.
        if (alpha < 0 || 255 < alpha) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return (color & 0xffffff) | (alpha << 24);
    }

    /**
     * Rethrows only VirtualMachineError, ThreadDeath and LinkageError; any other throwable,
     * including null, returns normally for the caller to handle.
     */
    public static void O00000oO(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw ((VirtualMachineError) throwable);
        } else if (throwable instanceof ThreadDeath) {
            throw ((ThreadDeath) throwable);
        } else if (throwable instanceof LinkageError) {
            throw ((LinkageError) throwable);
        }
    }

    /**
     * Resolves the color resource through Resources.getColor(int) before applying it as a solid
     * background.
     */
    public static final void setBackgroundColorResource(View custom, int i) {
        custom.setBackgroundColor(custom.getContext().getResources().getColor(i));
    }

    /**
     * Uses scaledDensity, which includes the user's font scale, and truncates the product to int.
     */
    public static final int sp(Context custom, float f) {
        return (int) (f * custom.getResources().getDisplayMetrics().scaledDensity);
    }

    public static void O00000oo(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    /**
     * Float overload of dip with the same truncation, so 2.5 at density 2.0 gives 5.
     */
    public static final int dip(Context custom, float f) {
        return (int) (f * custom.getResources().getDisplayMetrics().density);
    }

    public static final void setBottomPadding(View custom, int paddingBottom) {
        custom.setPadding(custom.getPaddingLeft(), custom.getPaddingTop(), custom.getPaddingRight(), paddingBottom);
    }

    /**
     * Loads a KeyStore from inputStream or, when that is null, from the resource at storePath; it
     * returns null only when both are null. storeProvider selects a named provider when given, and
     * a null storePassword reaches load as a null password. The stream, including one passed in by
     * the caller, is closed on success and on failure.
     */
    public static KeyStore O000000o(InputStream inputStream, String storePath, String storeType, String storeProvider, String storePassword) throws Exception {
        char[] password;
        KeyStore instance;
        try {
            if (inputStream == null && storePath == null) {
                return null;
            }
            if (inputStream == null) {
                inputStream = Resource.newResource(storePath).getInputStream();
            }
            if (storeProvider != null) {
                instance = KeyStore.getInstance(storeType, storeProvider);
            } else {
                instance = KeyStore.getInstance(storeType);
            }
            if (storePassword != null) {
                password = storePassword.toCharArray();
            } else {
                password = null;
            }
            instance.load(inputStream, password);
        } catch (Throwable th) {
            if (inputStream != null) {
                inputStream.close();
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return instance;
    }

    /**
     * Same check as O0000o0O, but it throws with the caller's message.
     */
    public static void O00000oO(String str, String errorMessage) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    // Raises the stored value to newValue if newValue is larger.
    public static void O000000o(AtomicLong atomicLong, long newValue) {
        // Compare-and-set loop: re-reads the value whenever another thread changed it between get
        // and compareAndSet, and stops once the stored value is already at least newValue.
        // Example: stored 5 with newValue 9 sets 9; newValue 3 leaves 5.
        long max;
        do {
            max = atomicLong.get();
            if (newValue <= max) {
                return;
            }
        } while (!atomicLong.compareAndSet(max, newValue));
    }

    public static void O000000o(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    // Depth-first walk that notifies the visitor when entering and leaving each node.
    public static void O000000o(org.jsoup.select.NodeVisitor visitor, Element element) {
        // i is the depth below the start element and is passed to head and tail. The walk descends
        // to the first child; otherwise it climbs through parents that have no next sibling,
        // calling tail on each, and then moves to the next sibling. It stops after tail on the
        // start element, so that element's own siblings are never visited.
        Element element2 = element;
        Element element3 = element2;
        int i = 0;
        while (element3 != null) {
            visitor.head(element3, i);
            if (element3.children().size() > 0) {
                element3 = element3.child(0);
                i++;
            } else {
                // The i > 0 bound keeps the climb inside the subtree of the start element.
                while (element3.nextElementSibling() == null && i > 0) {
                    visitor.tail(element3, i);
                    element3 = element3.parent();
                    i--;
                }
                visitor.tail(element3, i);
                // Being back at the start element means its whole subtree is done; this also
                // covers a start element with no children, where head and tail both run at depth
                // 0.
                if (element3 == element2) {
                    break;
                }
                element3 = element3.nextElementSibling();
            }
        }
    }

    /**
     * Returns the dimension in whole pixels, as rounded by getDimensionPixelSize.
     */
    public static final int dimen(Context custom, @DimenRes int i) {
        return custom.getResources().getDimensionPixelSize(i);
    }

    /**
     * With no pending throwable, a failure from close propagates unwrapped through rethrow. With
     * one, the close failure is attached as suppressed to th, so th stays the primary exception. A
     * null closeable does nothing.
     */
    public static final void closeFinally(Closeable closeable, Throwable th) {
        if (closeable != null) {
            if (th == null) {
                try {
                    closeable.close();
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeError) {
                PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(th, closeError);
            }
        }
    }

    // Maps a primitive class to its wrapper class.
    public static final <T> Class<T> O000000o(KClass<T> typeKey) {
        // Non-primitive classes are returned as they are; primitive ones are matched by name and
        // replaced by their wrapper, e.g. int.class becomes Integer.class.
        Class type = ((ClassBasedDeclarationContainer) typeKey).getJClass();
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "int":
                type = Integer.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "void":
                type = Void.class;
                break;
            case "boolean":
                type = Boolean.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "short":
                type = Short.class;
                break;
            case "double":
                type = Double.class;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Adds a RelativeLayout BELOW rule that refers to view's id; a view whose id is View.NO_ID
     * makes this throw AnkoException instead.
     */
    public static final void below(RelativeLayout.LayoutParams layoutParams, View view) {
        int id = view.getId();
        if (id != View.NO_ID) {
            layoutParams.addRule(RelativeLayout.BELOW, id);
            return;
        }
        throw new AnkoException("Id is not set for " + view);
    }

    /**
     * Returns instance when it is non-null without inspecting the template. On null, str must hold
     * exactly one %s, which is replaced by the canonical name when obj is a Class and by
     * String.valueOf(obj) otherwise, and a NullPointerException with that text is thrown. Zero or
     * several %s throw IllegalArgumentException instead. Example: "%s.serviceInjector() returned
     * null" with class a.b.App gives "a.b.App.serviceInjector() returned null".
     */
    public static <T> T O000000o(T instance, String str, Object obj) {
        if (instance == null) {
            if (str.contains("%s")) {
                if (str.indexOf("%s") == str.lastIndexOf("%s")) {
                    String canonicalName;
                    if (obj instanceof Class) {
                        canonicalName = ((Class) obj).getCanonicalName();
                    } else {
                        canonicalName = String.valueOf(obj);
                    }
                    throw new NullPointerException(str.replace("%s", canonicalName));
                }
                throw new IllegalArgumentException("errorMessageTemplate has more than one format specifier");
            }
            throw new IllegalArgumentException("errorMessageTemplate has no format specifiers");
        }
        return instance;
    }

    /**
     * Throws IllegalStateException naming cls's canonical name when o is null, e.g. "a.B must be
     * set".
     */
    public static <T> void O000000o(T o, Class<T> cls) {
        if (o == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    // Tries the context class loader, then the given class's loader, then Class.forName.
    public static Class O000000o(Class cls, String str) throws ClassNotFoundException {
        // Each while loop runs at most once, because its loader is set to null after the attempt;
        // it acts as an if that also skips a null loader. Only the first ClassNotFoundException is
        // kept, so when every attempt fails, the context loader's error is thrown if that loader
        // existed.
        Class cls2 = null;
        ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
        ClassNotFoundException e = null;
        while (cls2 == null && contextClassLoader != null) {
            try {
                cls2 = contextClassLoader.loadClass(str);
            } catch (ClassNotFoundException e2) {
                if (e == null) {
                    e = e2;
                }
            }
            contextClassLoader = null;
        }
        // A null cls skips this step and leaves only Class.forName.
        ClassLoader classLoader = cls == null ? null : cls.getClassLoader();
        while (cls2 == null && classLoader != null) {
            try {
                cls2 = classLoader.loadClass(str);
            } catch (ClassNotFoundException e2) {
                if (e == null) {
                    e = e2;
                }
            }
            classLoader = null;
        }
        if (cls2 == null) {
            try {
                cls2 = Class.forName(str);
            } catch (ClassNotFoundException e3) {
                if (e == null) {
                    e = e3;
                }
            }
        }
        // e is non-null here, because the Class.forName attempt ran and failed.
        if (cls2 == null) {
            throw e;
        }
        return cls2;
    }

    public static final void setTextColorResource(TextView custom, int i) {
        custom.setTextColor(custom.getContext().getResources().getColor(i));
    }

    /**
     * Returns the total number of bytes written; neither stream is closed or flushed here, and
     * IOException escapes unwrapped through rethrow even though it is not declared. Example: a
     * 10000-byte input with bufferSize 4096 is written as 4096, 4096 and 1808 bytes and returns
     * 10000.
     */
    public static final long copyTo(InputStream input, OutputStream output, int bufferSize) {
        try {
            long j = 0;
            byte[] buffer = new byte[bufferSize];
            int read = input.read(buffer);
            while (read >= 0) {
                output.write(buffer, 0, read);
                j += (long) read;
                read = input.read(buffer);
            }
            return j;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Emits value only when this call moves wip from 0 to 1; otherwise the value is not delivered.
     * A non-zero result after the decrement means onError or onComplete ran during onNext and left
     * the terminal event to this call, which reports the collected error, or completion when there
     * is none.
     */
    public static <T> void O000000o(Observer<? super T> observer, T value, AtomicInteger wip, AtomicThrowable error) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            observer.onNext(value);
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    observer.onError(ex);
                } else {
                    observer.onComplete();
                }
            }
        }
    }

    /**
     * Reads in 8192-char chunks until read returns -1 and returns everything read; the reader is
     * not closed here, and IOException escapes unwrapped through rethrow.
     */
    public static final String readText(Reader custom) {
        try {
            StringWriter stringWriter = new StringWriter();
            char[] buffer = new char[8192];
            int read = custom.read(buffer);
            while (read >= 0) {
                stringWriter.write(buffer, 0, read);
                read = custom.read(buffer);
            }
            return stringWriter.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The service's Application must implement HasServiceInjector; otherwise a RuntimeException
     * names the application class and the interface. A null injector from serviceInjector()
     * becomes a NullPointerException whose message carries the application's canonical class name.
     */
    public static void O000000o(Service service) {
        checkNotNull(service, "service");
        Application application = service.getApplication();
        if (application instanceof HasServiceInjector) {
            AndroidInjector<Service> serviceInjector = ((HasServiceInjector) application).serviceInjector();
            O000000o(serviceInjector, "%s.serviceInjector() returned null", application.getClass());
            serviceInjector.inject(service);
            return;
        }
        throw new RuntimeException(String.format("%s does not implement %s", new Object[]{application.getClass().getCanonicalName(), HasServiceInjector.class.getCanonicalName()}));
    }

    /**
     * addThrowable returns false once the error holder is terminated, and such an error goes to
     * RxJavaPlugins.onError instead of the observer. If wip was 0, no onNext is running, so the
     * error is delivered now; otherwise the onNext call in progress delivers it after its
     * decrement.
     */
    public static void O000000o(Observer<?> observer, Throwable error, AtomicInteger wip, AtomicThrowable errors) {
        if (errors.addThrowable(error)) {
            if (wip.getAndIncrement() == 0) {
                observer.onError(ExceptionHelper.terminate(errors));
                return;
            }
            return;
        }
        RxJavaPlugins.onError(error);
    }

    /**
     * Uses the same wip handshake as the error path: only the call that moves wip from 0 delivers
     * the terminal event, choosing onError when an error was collected and onComplete otherwise.
     */
    public static void O000000o(Observer<?> observer, AtomicInteger wip, AtomicThrowable errors) {
        if (wip.getAndIncrement() != 0) {
            return;
        }
        Throwable ex = errors.terminate();
        if (ex != null) {
            observer.onError(ex);
        } else {
            observer.onComplete();
        }
    }

    /**
     * Returns the same constant string on every call.
     */
    public static String O000oO0() {
        return "okhttp/3.12.1";
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
