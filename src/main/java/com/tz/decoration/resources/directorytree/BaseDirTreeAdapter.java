/*
 * Turns a flat list of parent-linked entities into the visible rows of an expandable, checkable
 * tree list, reading and writing each item's id, parent, level, checked, expanded and leaf fields
 * through GlobalUtils by the names a DirectoryTreeOption supplies. setDataList loads the top-level
 * nodes at level 1. A row is expanded by passing its children to addCurrentDataList and collapsed
 * with removeChilds, which relies on descendants following their parent with higher levels.
 * getView indents each row by its level and hands it to the subclass's getItemView.
 * selectedChildItems pushes a check state down to the descendants that the
 * selectBoxDisplayDealWith rules admit, and getSelectedItems collects the checked visible rows.
 */
package com.tz.decoration.resources.directorytree;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.tz.decoration.common.Action;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.resources.beens.BaseTreeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 树状结构目录适配器基类
 *
 * @param <T>
 */
public abstract class BaseDirTreeAdapter<T> extends BaseAdapter {

    /**
     * Full source list of all nodes, searched by getChildList for a node's children; setDataList
     * replaces it only when given a non-null list.
     */
    private List<? extends BaseTreeEntity> mdlst = new ArrayList<BaseTreeEntity>();
    /**
     * Visible rows in display order, backing getCount, getItem and getView; an expanded node's
     * descendants sit right after it with larger level values, which removeChilds and
     * selectedChildItems rely on.
     */
    private List<? extends BaseTreeEntity> mcurrlst = new ArrayList<BaseTreeEntity>();
    //目录树选项
    DirectoryTreeOption dtoption = new DirectoryTreeOption();

    /**
     * 设置数据源
     *
     * @param lst
     * @param option 树状结构选项
     */
    public void setDataList(List<? extends BaseTreeEntity> lst, DirectoryTreeOption option) {

        // The option is assigned even when null, replacing the default instance, and every later
        // field-name lookup goes through it.
        this.dtoption = option;
        if (lst != null) {
            this.mdlst = lst;
        }
        //每次绑定数据源后，保存当前数据集合，以供业务操作使用
        mcurrlst.clear();
        // Rebuilds the visible list from the top: nodes whose parent field equals the option's
        // root parent value, stamped with level 1; any earlier expansion is dropped.
        mcurrlst.addAll(getChildList(this.dtoption.getRootNodeParentValue(), 1));
    }

    /**
     * 获取当前节点(namefield)及其子节点数据
     *
     * @return
     */
    public List<? extends BaseTreeEntity> getCurrentDataList() {

        return this.mcurrlst;
    }

    /**
     * 将指定数据集(namefield节点的子数据集合)添加到当前数据集
     *
     * @param pos  父节点在当前数据集合的位置
     * @param list 子节点数据集合
     */
    public void addCurrentDataList(boolean isSelectedAll, int pos, List list) {

        // Only a non-empty child list marks the parent at pos as expanded and overwrites the
        // children's checked field; the insert below also runs for an empty list, adding nothing.
        if (list != null && list.size() > 0) {

            //获取当前父级数据
            Object curr_prt = mcurrlst.get(pos);
            //设置父级数据为已经展开
            GlobalUtils.setSuperPropertiesValue(curr_prt, this.dtoption.getExpandedName(), true);

            //确保子级选中状态与父级的一致
            Object prt_checkvalue = GlobalUtils.getSuperPropertiesValue(curr_prt, this.dtoption.getCheckedName());
            // Children inherit the parent's checked value only when isSelectedAll is true;
            // otherwise they are all unchecked.
            if (!isSelectedAll) {
                prt_checkvalue = false;
            }
            for (Object data : list) {
                GlobalUtils.setSuperPropertiesValue(data, this.dtoption.getCheckedName(), prt_checkvalue);
            }
        }
        if (list != null) {
            // Children are inserted right after the parent as given, and their level field is not
            // set here, so they must already carry the level that removeChilds, selectedChildItems
            // and getView read.
            mcurrlst.addAll(pos + 1, list);
        }
    }

    /**
     * 检测是否有子级数据
     *
     * @param pos 父级数据所在位置
     * @return
     */
    public boolean hasChilds(T par_data, int pos) {

        boolean flag = false;
        // Ids are compared as strings, so a null field becomes "null"; the scan covers every later
        // visible row, not only the parent's contiguous block, and stops at the first match.
        String par_id = String.valueOf(GlobalUtils.getPropertiesValue(par_data, this.dtoption.getIdName()));
        for (int i = pos + 1; i < mcurrlst.size(); i++) {

            T item_data = (T) mcurrlst.get(i);
            String item_parid = String.valueOf(GlobalUtils.getPropertiesValue(item_data, this.dtoption.getParentName()));
            if (TextUtils.equals(item_parid, par_id)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 累加清除某级节点(namefield)所有子节点
     *
     * @param par_data 父级数据对象
     * @param pos      父级数据所在位置
     */
    public void removeChilds(T par_data, int pos) {
        //获取父级在树状结构中的级别
        String par_xh = String.valueOf(GlobalUtils.getSuperPropertiesValue(par_data, this.dtoption.getLevelName()));
        // i advances only by breaking out: removing at i shifts the next row into i. Example:
        // levels 1,2,3,2,1 with pos 0 remove the 2, 3 and 2 rows and stop at the second level-1
        // row.
        for (int i = pos + 1; i < mcurrlst.size(); ) {

            //得到当前数据
            Object item_data = mcurrlst.get(i);

            //当前节点级别
            String item_xh = String.valueOf(GlobalUtils.getSuperPropertiesValue(item_data, this.dtoption.getLevelName()));

            // Both levels must parse as integers, otherwise Integer.valueOf throws
            // NumberFormatException.
            int ref_xh = Integer.valueOf(par_xh).intValue();
            int par_xh2 = Integer.valueOf(item_xh).intValue();
            //如果当前节点级别大于父级节点级别，则移除当前节点(此处就是确保只要是namefield节点的子节点都会被移除)
            if (par_xh2 > ref_xh) {
                mcurrlst.remove(i);
            } else {
                break;
            }
        }
    }

    /**
     * 清除树状结构中所有节点的选中状态
     */
    public void clearSelectedItems() {
        // Only visible rows are unchecked; nodes not in the visible list keep their checked value.
        for (int i = 0; i < mcurrlst.size(); i++) {
            Object data = mcurrlst.get(i);
            GlobalUtils.setSuperPropertiesValue(data, this.dtoption.getCheckedName(), false);
        }
    }

    /**
     * 根据指定节点数据选中或者清除指定节点的所有子节点
     *
     * @param currdata   当前选中节点
     * @param currpos    节点位置
     * @param targvalue  指定选中还是清除的状态
     */
    public void selectedChildItems(T currdata, int currpos, boolean targvalue) {
        //获取当前项目级别
        String mpcscode = String.valueOf(GlobalUtils.getSuperPropertiesValue(currdata, this.dtoption.getLevelName()));
        // Walks the contiguous descendant block; the first row whose level is not greater than the
        // current node's ends it.
        for (int i = currpos + 1; i < mcurrlst.size(); i++) {//从下级开始判断

            Object item_data = mcurrlst.get(i);
            //得到级别
            String item_levelcode = String.valueOf(GlobalUtils.getSuperPropertiesValue(item_data, this.dtoption.getLevelName()));
            int par_xh = Integer.valueOf(mpcscode).intValue();
            int ref_xh = Integer.valueOf(item_levelcode).intValue();
            if (ref_xh <= par_xh) {
                break;
            } else {
                // Only rows the selection-box rules admit get targvalue; aFalse is null, so the
                // other rows keep their checked state.
                selectBoxDisplayDealWith(item_data, isLeaf(GlobalUtils.getPropertiesValue(item_data, this.dtoption.getLeafName())), null, new Action<RadioButton>() {
                    //如果显示选择框
                    public void execute(RadioButton... objects) {
                        GlobalUtils.setSuperPropertiesValue(item_data, dtoption.getCheckedName(), targvalue);
                    }
                }, null);
            }
        }
    }

    /**
     * 根据树状结构规则动作处理
     *
     * @param item_data       当前操作节点数据
     * @param isLeafNode      是否是叶子节点
     * @param chk
     * @param aTrue           条件为true时，执行的操作
     * @param aFalse          条件为false时，执行的操作
     */
    public void selectBoxDisplayDealWith(Object item_data, boolean isLeafNode, RadioButton chk, Action<RadioButton> aTrue, Action<RadioButton> aFalse) {
        //获取当前数据所在树状结构级别
        Object tree_level = GlobalUtils.getSuperPropertiesValue(item_data, this.dtoption.getLevelName());
        // Chooses aTrue or aFalse for the node; with limiting off, or level display off, aTrue
        // runs. Below, L means getCurrentSelectLevel.
        if (this.dtoption.isLimitChecked()) {//如果限制选中
            if (this.dtoption.isDisplaySelectBoxByLevel()) {//显示指定级别副选择框
                // Exact mode: only nodes whose level equals L take aTrue.
                if (this.dtoption.isOnlyDisplaySpecifiedDepthSelectionBox()) {//仅显示指定级别的选择框
                    if (Integer.parseInt(String.valueOf(tree_level)) == this.dtoption.getCurrentSelectLevel()) {//在树状结构级别中属于指定级别的节点

                        if (aTrue != null) {
                            aTrue.execute(chk);
                        }
                    } else {//不属于指定级别的节点
                        if (aFalse != null) {
                            aFalse.execute(chk);
                        }
                    }
                } else {//非仅显示指定级别的选择框
                    // Direction "up": with leaf boxes shown, levels up to L take aTrue (L=3: level
                    // 2 yes, level 4 no); without them only leaf nodes with level at most L-1 do.
                    if (TextUtils.equals(this.dtoption.getDisplaySelectBoxDirectionByLevel(), "up")) {//给指定级别向上级别指定选择框被选中
                        if (this.dtoption.isDisplayLeafNodeSelectionBox()) {//给树状结构的叶子节点显示选择框

                            if (Integer.parseInt(String.valueOf(tree_level)) <= this.dtoption.getCurrentSelectLevel()) {//在树状结构级别中属于指定级别的节点
                                if (aTrue != null) {
                                    aTrue.execute(chk);
                                }
                            } else if (aFalse != null) {
                                aFalse.execute(chk);
                            }
                        } else if (isLeafNode && Integer.parseInt(String.valueOf(tree_level)) <= this.dtoption.getCurrentSelectLevel() - 1) {

                            if (aTrue != null) {
                                aTrue.execute(chk);
                            }
                        } else if (aFalse != null) {
                            aFalse.execute(chk);
                        }
                    } else if (this.dtoption.isDisplayLeafNodeSelectionBox()) {//给树状结构的叶子节点显示选择框
                        if (Integer.parseInt(String.valueOf(tree_level)) >= this.dtoption.getCurrentSelectLevel()) {//在树状结构级别中属于指定级别的节点
                            if (aTrue != null) {
                                aTrue.execute(chk);
                            }
                        } else if (aFalse != null) {
                            aFalse.execute(chk);
                        }
                    } else if (isLeafNode || Integer.parseInt(String.valueOf(tree_level)) < this.dtoption.getCurrentSelectLevel()) {
                        if (aFalse != null) {
                            aFalse.execute(chk);
                        }
                    } else if (aTrue != null) {
                        aTrue.execute(chk);
                    }
                }
            } else if (aTrue != null) {
                aTrue.execute(chk);
            }
        } else if (aTrue != null) {
            aTrue.execute(chk);
        }
    }

    /**
     * 是否是树状结构的叶子节点
     *
     * @param txt
     * @return
     */
    public boolean isLeaf(Object txt) {

        // Null gives false; otherwise the trimmed text counts only when it reads "true" ignoring
        // case, as Boolean.parseBoolean does.
        boolean flag = Boolean.FALSE;
        if (txt != null) {
            flag = Boolean.parseBoolean(txt.toString().trim());
        }
        return flag;
    }

    /**
     * 获取选中的item数据集(当前节点及其子节点)
     */
    public List<T> getSelectedItems() {

        List<T> lst = new ArrayList<T>();
        for (int i = 0; i < mcurrlst.size(); i++) {

            Object data = mcurrlst.get(i);//得到当前数据
            //选中状态
            boolean chk = Boolean.parseBoolean(String.valueOf(GlobalUtils.getSuperPropertiesValue(data, this.dtoption.getCheckedName())));
            if (chk) {
                lst.add((T) data);
            }
        }
        return lst;
    }

    /**
     * 查找指定节点的子级数据集
     *
     * @param id
     * @param tree_level 子节点所在树状结构级别
     * @return
     */
    private List getChildList(String id, int tree_level) {

        List lst = new ArrayList();

        for (Object item : mdlst) {
            // A null parent field becomes the string "null" before comparison.
            String parid = String.valueOf(GlobalUtils.getPropertiesValue(item, this.dtoption.getParentName()));
            if (TextUtils.equals(parid, id)) {
                //设置树状结构级别
                GlobalUtils.setSuperPropertiesValue(item, this.dtoption.getLevelName(), tree_level);
                lst.add(item);
            }
        }
        // Every collected item's parent value already equals id as a string, so compare returns 0
        // and the stable Collections.sort keeps source order; a direction other than asc or desc
        // also yields 0.
        Collections.sort(lst, new Comparator() {
            //依据父级字段进行数据排序，asc升序，desc降序
            public int compare(Object o1, Object o2) {
                String orderbydir = dtoption.getOrderByDirection().toLowerCase().trim();
                Object val1 = GlobalUtils.getPropertiesValue(o1, dtoption.getParentName());
                Object val2 = GlobalUtils.getPropertiesValue(o2, dtoption.getParentName());
                int ret = 0;
                if (TextUtils.equals(orderbydir, "asc"))
                    ret = String.valueOf(val1).compareToIgnoreCase(String.valueOf(val2));
                else if (TextUtils.equals(orderbydir, "desc"))
                    ret = String.valueOf(val2).compareToIgnoreCase(String.valueOf(val1));
                return ret;
            }
        });
        return lst;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public int getCount() {
        // Counts visible rows only, not the full source list.
        return mcurrlst.size();
    }

    public Object getItem(int pos) {
        return mcurrlst.get(pos);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        Object data = mcurrlst.get(position);
        // Level 1 gets no padding and each deeper level adds one indent converted from dp to
        // pixels, so level 3 gets twice the converted indent.
        int xh = Integer.valueOf(String.valueOf(GlobalUtils.getSuperPropertiesValue(data, this.dtoption.getLevelName())))
                .intValue();
        int padding_left = (xh - 1) *
                PixelUtils.dip2px(parent.getContext(), this.dtoption.getIndentRadix());
        return getItemView(position, convertView, parent, (T) data, padding_left);
    }

    /**
     * 树状结构视图实现
     *
     * @param position
     * @param convertview 树状结构项容器
     * @param parent
     * @param data
     * @param density     按级别计算的缩进距离(px)
     * @return
     */
    public abstract View getItemView(int position, View convertview, ViewGroup parent, T data, int density);
}
