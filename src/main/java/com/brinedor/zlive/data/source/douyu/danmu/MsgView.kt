/*
 * Parses a slash-separated record of key@=value pairs into a map held in messageList, built once
 * at construction. Values that still form such a record after unescaping @S and @A become nested
 * maps. printStr renders the map.
 */
package com.brinedor.zlive.data.source.douyu.danmu

import kotlin.text.Regex
class MsgView (s: String) {
    var messageList = parseRespond(s)

    private fun parseRespond(s: String): Map<String,Any>{
        var result = HashMap<String, Any>()
        // Text after the last slash is dropped, so "type@=chatmsg/txt@=hi/" yields two pairs.
        // Input with no slash, or a pair lacking @=, makes substring throw.
        val index = s.lastIndexOf('/')
        val s = Regex("/").split(s.substring(0, index), 0).dropLastWhile { it.isEmpty() }
        s.forEach {
            val key  = it.substring(0, it.indexOf("@="))
            val value = it.substring(it.indexOf("@=") + 2, it.length)
            var arrayMarkerIndex = value.indexOf("@A")
            var v1 : Any
            // nested values escape "/" as "@S" and "@" as "@A"
            val unescaped = Regex("@A").replace(Regex("@S").replace(value, "/"), "@")
            // Recursion needs an @A after the first character of the raw value and a record-shaped
            // unescaped string; otherwise the still-escaped value is stored.
            if(value.indexOf("@A") > 0 && isNestedMap(unescaped)){
                v1 = parseRespond(unescaped)
            }else{
                v1 = value
            }
            result[key] = v1

        }
        return result
    }

    private fun isNestedMap(s: String): Boolean {
        val index = s.lastIndexOf('/')
        return index > 0 && Regex("/").split(s.substring(0, index), 0)
            .dropLastWhile { it.isEmpty() }.all { it.indexOf("@=") >= 0 }
    }

    fun printStr() : String{
        return messageList.toString()
    }
}
