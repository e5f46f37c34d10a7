/*
 * Saves and restores RoomFragment's closed flag and room across instance state, under the keys
 * Closed and room, through Android-State's InjectionHelper.
 */
package com.brinedor.zlive.screen.room

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.brinedor.zlive.data.model.Room
import java.util.HashMap

// Android-State looks this class up by the name "RoomFragment$$StateSaver"
class `RoomFragment$$StateSaver`<T : RoomFragment> : Injector.Object<T>() {
    companion object {
        /**
         * The map is created empty and no bundlers are added to it here.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.brinedor.zlive.screen.room.RoomFragment\$\$StateSaver", BUNDLERS)
    }

    override fun restore(obj: T, savedInstanceState: Bundle?) {
        obj.closed = HELPER.getBoolean(savedInstanceState, "Closed")
        // The cast is non-null, so restoring throws if getParcelable yields null for room.
        obj.room = HELPER.getParcelable(savedInstanceState, "room") as Room
    }

    override fun save(obj: T, outState: Bundle?) {
        HELPER.putBoolean(outState, "Closed", obj.closed)
        // The keys must match those read in restore, or the values come back missing.
        HELPER.putParcelable(outState, "room", obj.room)
    }

}
