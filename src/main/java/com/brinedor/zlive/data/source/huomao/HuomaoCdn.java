/*
 * Value holder for one Huomao CDN entry: a code, a display name and its list of rates, read back
 * through the Cdn getters and getRates.
 */
package com.brinedor.zlive.data.source.huomao;

import com.brinedor.zlive.data.source.model.Cdn;
import com.brinedor.zlive.data.source.model.Rate;

import java.util.List;

public final class HuomaoCdn extends Cdn {
    private final String code;
    private final String name;
    private final List<Rate> rates;

    public HuomaoCdn(String code, String name, List<? extends Rate> rates) {
        this.code = code;
        this.name = name;
        // The caller's list is stored as given rather than copied, and the raw cast widens it to
        // List<Rate>.
        this.rates = (List) rates;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }

    public final List<Rate> getRates() {
        return rates;
    }
}
