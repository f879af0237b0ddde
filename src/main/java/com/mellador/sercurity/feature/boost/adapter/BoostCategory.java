/*
 * Parent item for the boost list that adds nothing of its own; every constructor argument goes
 * straight to JunkCategory.
 */
package com.mellador.sercurity.feature.boost.adapter;

import com.mellador.sercurity.data.object.child.App;

import java.util.List;

public class BoostCategory extends JunkCategory {
    public BoostCategory(int type, String name, List<App> childs, long size) {
        super(type, name, childs, size);
    }
}
