package com.renvilia.logistics.agent.module.quickprice.viewmodel;

import android.databinding.ObservableField;

/**
 * View model of one picker row (item_picker): the row's TextView is bound to text.
 */
public class ItemPickerViewModel {

    private final ObservableField<String> text = new ObservableField<>();

    public ObservableField<String> getText() {
        return text;
    }

    public void renderView(String s) {
        text.set(s);
    }
}
