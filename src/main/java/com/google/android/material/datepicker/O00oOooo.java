package com.google.android.material.datepicker;

import android.view.View;

class O00oOooo implements View.OnClickListener {

    O00oOooo(O000O00o year, int s) {
        this.this$0 = year;
        mC = s;
    }

    final O000O00o this$0;
    final int mC;

    // Builds a value from mC and the current month, selects it and switches back to the day view.
    @Override
    public void onClick(View unused) {
        // The month is read when the click happens, so it follows later changes to the current
        // value.
        O0000oOo day = O0000oOo.O000ooOO(mC, this$0.oOOo0OO0.OOOOOoO().month);
        this$0.oOOo0OO0.O000000o(day);
        this$0.oOOo0OO0.O000000o(
                O0000o.O000000o.DAY);
    }
}
