package com.brinedor.zlive.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.brinedor.zlive.colorful.colorful
import org.jetbrains.anko.dip

/**
 * A spinner adapter over fixed strings. It needs no context: each row is a TextView made from the
 * parent's context, coloured by the palette in use.
 */
class SimpleArrayAdapter(private val items: Array<String>) : BaseAdapter() {

  override fun getCount(): Int = items.size

  override fun getItem(position: Int): String = items[position]

  override fun getItemId(position: Int): Long = position.toLong()

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    return bind(convertView, parent, position, 0)
  }

  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
    return bind(convertView, parent, position, 12)
  }

  private fun bind(convertView: View?, parent: ViewGroup, position: Int, padding: Int): TextView {
    val view = convertView as? TextView ?: TextView(parent.context).apply {
      gravity = Gravity.CENTER_VERTICAL
      minHeight = context.dip(40)
      textSize = 14f
      colorful { setTextColor(it.textBodyTitle) }
    }
    val pad = view.context.dip(padding)
    view.setPadding(pad, 0, pad, 0)
    view.text = items[position]
    return view
  }
}
