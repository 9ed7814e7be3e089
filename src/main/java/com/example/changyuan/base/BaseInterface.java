/*
 * Declares four setup hooks an implementing screen supplies: data from saved state, boot setup,
 * views and events.
 */
package com.example.changyuan.base;

import android.os.Bundle;

public interface BaseInterface {

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initBoot();

    public abstract void initViews();

    public abstract void initEvents();
}
