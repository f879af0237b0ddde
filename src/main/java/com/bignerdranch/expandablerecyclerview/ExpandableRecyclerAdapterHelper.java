/*
 * Flattens a list of parent items into the single row list an expandable list shows. Each parent
 * is wrapped, and a wrapper marked as initially expanded is followed straight away by its
 * children, in order. For example, parents A (expanded, two children) and B (collapsed) give
 * [wrapper A, a1, a2, wrapper B]; an empty input gives an empty list.
 */
package com.bignerdranch.expandablerecyclerview;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.Model.ParentWrapper;

import java.util.ArrayList;
import java.util.List;

public class ExpandableRecyclerAdapterHelper {

  public static List<Object> generateParentChildItemList(List<? extends ParentListItem> parentItemList) {
    List<Object> parentWrapperList = new ArrayList<>();

    ParentListItem parentListItem;
    ParentWrapper parentWrapper;
    int parentListItemCount = parentItemList.size();
    for (int i = 0; i < parentListItemCount; i++) {
      parentListItem = parentItemList.get(i);
      parentWrapper = new ParentWrapper(parentListItem);
      parentWrapperList.add(parentWrapper);
      if (parentWrapper.isInitiallyExpanded()) {
        // Marking the wrapper expanded keeps its state in line with the children just placed after
        // it.
        parentWrapper.setExpanded(true);
        List<?> childItemList = parentWrapper.getChildItemList();
        int childListItemCount = childItemList.size();
        for (int j = 0; j < childListItemCount; j++) {
          parentWrapperList.add(parentWrapper.getChildItemList().get(j));
        }
      }
    }

    return parentWrapperList;
  }
}
