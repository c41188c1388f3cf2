/*
 * Holds public references to the widgets of one tree row, all starting null, so they can be looked
 * up once and kept with a reused row view.
 */
package com.tz.decoration.resources.directorytree;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 树状结构每项的视图持有者
 */
public class DirTreeViewHolder {

    public RelativeLayout ItemContainer = null;
    public ImageView LevelIcon = null;
    public ImageView ItemIcon = null;
    public TextView ItemText = null;
    public ProgressBar ItemPBar = null;
    public RadioButton ItemChk = null;
}
