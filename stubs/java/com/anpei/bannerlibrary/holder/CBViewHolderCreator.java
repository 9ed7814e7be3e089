// Stand-in for the banner library's holder.CBViewHolderCreator (com.anpei.bannerlibrary), written
// from the app's callers: ConvenientBanner asks it for a new Holder for each page.
package com.anpei.bannerlibrary.holder;

public interface CBViewHolderCreator<H> {

    H createHolder();
}
