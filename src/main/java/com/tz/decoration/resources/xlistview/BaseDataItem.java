/*
 * Holds one SlidingSlideView per data item, stored by setSlideView and returned unchanged by
 * getSlideView.
 */
package com.tz.decoration.resources.xlistview;

public class BaseDataItem {

    private SlidingSlideView slideView;

    public SlidingSlideView getSlideView(){
        return slideView;
    }

    /**
     * 滑动控件
     */
    public void setSlideView(SlidingSlideView view){
        this.slideView = view;
    }
}
