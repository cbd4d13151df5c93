// Stand-in for com.weigan.loopview.OnItemSelectedListener (loopview library, not served by any registry here).
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
