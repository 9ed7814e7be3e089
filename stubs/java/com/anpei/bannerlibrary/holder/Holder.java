// Stand-in for the banner library's holder.Holder (com.anpei.bannerlibrary), written from the
// app's callers: makes one page's view and fills it with that page's data.
package com.anpei.bannerlibrary.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
