/*
 * Keeps TextInputLayouts by name and, for visible fields only, gathers their trimmed text, flags
 * empty ones and shows per-field messages from a server error. Fields that are not VISIBLE are
 * skipped by build, validate and showServerError, while clear resets every field. All four methods
 * walk a HashMap, so field order is unspecified.
 */
package com.brinedor.zlive.widget.form;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import timber.log.Timber;
import com.brinedor.zlive.R;
import com.brinedor.zlive.data.model.ErrorMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FormValidator  {

   /**
    * Adding a second field under the same name replaces the first.
    */
   private final HashMap<String, TextInputLayout> fields = new HashMap<>();


   public final void add( String name,  TextInputLayout field) {
      fields.put(name, field);
   }


   public final Map<String, String> build() {
      Map map;
      map = new HashMap();
      Iterator iterator = fields.entrySet().iterator();
      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         if (((TextInputLayout) entry.getValue()).getVisibility() == View.VISIBLE) {
            Object object = entry.getKey();
            // Text is trimmed before it is stored, so "  bob " becomes "bob"; a field without an
            // EditText turns into the text "null" through String.valueOf.
            map.put(object, StringsKt.trim((CharSequence) String.valueOf(((TextInputLayout) entry.getValue()).getEditText() != null ? ((TextInputLayout) entry.getValue()).getEditText().getText() : null)).toString());
         }
      }
      return map;
   }

   public final void clear() {
      // Every field, hidden or not, gets its error removed and its text set to empty.
      Iterable entries = (Iterable) fields.entrySet();
      Iterator iterator = entries.iterator();

      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry) iterator.next();
         TextInputLayout field = (TextInputLayout) entry.getValue();
         field.setError(null);
         EditText editText = field.getEditText();
         if (editText != null) {
            editText.setText("");
         }
      }

   }

   /**
    * show the server's messages on the matching visible fields, joined by spaces
    */
   public final void showServerError( ErrorMessage message) throws IOException {
      Map errors;
      errors = (Map) (new HashMap());

      try {
         // The data must be a JSON object whose values are string arrays, such as
         // {"email":["taken","too long"]}.
         JsonElement element = message.getData();
         JsonObject object = (JsonObject) (!(element instanceof JsonObject) ? null : element);
         // When data is not an object, the method returns before any field error is set or
         // cleared.
         if (object == null) return;
         Iterator iterator = object.keySet().iterator();
         while (iterator.hasNext()) {
            String key = (String) iterator.next();

            JsonArray array = object.getAsJsonArray(key);
            int cap = array.size();
            String[] err = new String[cap];
            for (int i = 0; i < cap; i++) {
              err[i] = array.get(i).getAsString();
            }
            errors.put(key, err);
         }
      } catch (Exception throwable) {
         Timber.w(throwable, "parse server error failed");
      }

      // Visible fields with no server entry get their old error removed, and visible fields with
      // an entry get the joined messages.
      Iterator fieldIterator = fields.entrySet().iterator();

      while (fieldIterator.hasNext()) {
         Map.Entry entry = (Map.Entry) fieldIterator.next();
         if (((TextInputLayout) entry.getValue()).getVisibility() == View.VISIBLE) {
            if (errors.containsKey(entry.getKey())) {

               TextInputLayout field = (TextInputLayout)entry.getValue();
               Object[] messages = (Object[]) MapsKt.getValue(errors, entry.getKey());
               StringBuilder builder = new StringBuilder();
               builder.append((CharSequence) "");
               int count = 0;
               Object[] items = messages;
               int length = messages.length;

               // Messages are joined with single spaces, so ["taken","too long"] is shown as
               // "taken too long".
               for (int index = 0; index < length; ++index) {
                  Object item = items[index];
                  ++count;
                  if (count > 1) {
                     builder.append((CharSequence) " ");
                  }

                  StringsKt.appendElement(builder, item, null);
               }

               builder.append((CharSequence) "");
               field.setError(builder.toString());
            } else {
               ((TextInputLayout) entry.getValue()).setError(null);
            }
         }
      }

   }

   /**
    * validate current form
    *
    * @return true: every visible field is filled in; false: some are empty
    */
   public final boolean validate() {
      // The loop does not stop at the first empty field, so each empty visible field gets its own
      // message in one pass.
      Iterator<Map.Entry<String, TextInputLayout>> iterator = fields.entrySet().iterator();
      boolean hasError = false;
      while (iterator.hasNext()) {
         Map.Entry<String, TextInputLayout> entry = iterator.next();
         if (entry.getValue().getVisibility() == View.VISIBLE) {
            CharSequence chars= null;
            if (entry.getValue().getEditText() != null) {
               chars = entry.getValue().getEditText().getText();
            }

            // A field with only spaces counts as filled, because this check does not trim the way
            // build does.
            boolean empty = chars==null || chars.length() == 0;

            if (empty) {
               hasError = true;
               // The message is error_field_cannot_empty formatted with the field's hint.
               entry.getValue().setError(entry.getValue().getContext().getString(R.string.error_field_cannot_empty, entry.getValue().getHint()));
            } else {
               entry.getValue().setError(null);
            }
         }
      }
      return !hasError;
   }
}
