/*
 * Response for the merchant back end's untreated orders, kept in a list that starts empty and that
 * setList replaces wholesale.
 */
package com.tz.decoration.commondata.beans;

import java.util.ArrayList;
import java.util.List;

/*
 *  商家后台未处理订单列表返回值
 */
public class UntreatedOrderListEntity extends BaseEntity<UntreatedOrderListEntity> {
  private  List<UntreatedOrderListItem> list=new ArrayList<UntreatedOrderListItem>();

public List<UntreatedOrderListItem> getList() {
    return list;
}

public void setList(List<UntreatedOrderListItem> list) {
    this.list = list;
}
  
}
