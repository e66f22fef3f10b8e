/*
 * Configuration item that turns on CONFIG debug output, passes SoldierConfig.xml to load in its
 * constructor and registers SoldierParse as its child listener.
 */
package Parse;

import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.util.DebugUtil;

public class SoldierConfig extends ConfigItem {
    public SoldierConfig() {
        DebugUtil.enable(DebugUtil.Module.CONFIG);
        load("SoldierConfig.xml");
    }

    @Override
    protected void initChildListener() {
           addChildListener(SoldierParse.class);
    }

    @Override
    protected void initAttributeListener() {
        System.out.println("SoldierConfig\ufffd\ufffd\u05b5");
    }
}
