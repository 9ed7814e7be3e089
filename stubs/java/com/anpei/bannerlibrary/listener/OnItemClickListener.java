// Stand-in for the banner library's listener.OnItemClickListener (com.anpei.bannerlibrary),
// written from the app's callers: told the position of a tapped banner page.
package com.anpei.bannerlibrary.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
