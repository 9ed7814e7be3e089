// Stand-in for the commondialog library's Base.BaseDialog (com.mirror.common.commondialog), written
// from the app's callers: a Dialog whose onCreate(Bundle, layout) sets the layout and then calls
// the subclass's initViews, initBoots, initData and initEvents in that order.
package com.mirror.common.commondialog.Base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public abstract class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState, int layoutResId) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        initViews();
        initBoots();
        initData();
        initEvents();
    }

    public abstract void initViews();

    public abstract void initBoots();

    public abstract void initData();

    public abstract void initEvents();
}
