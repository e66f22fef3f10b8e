/*
 * Configuration item for a single scene file whose path is built from the constructor numbers,
 * registering FormationParse and BossCreate as child listeners.
 */
package Parse;

import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.util.DebugUtil;

public class sceneParse extends ConfigItem {
    public sceneParse(int from,int index){
        DebugUtil.enable(DebugUtil.Module.CONFIG);
        // For example, from 2 and index 5 the path is scenes/2-5.xml, while the one-argument
        // constructor with 5 gives scenes/5.xml.
        load("scenes/" + from +"-"+index+".xml");
    }
    public sceneParse(int index){
        DebugUtil.enable(DebugUtil.Module.CONFIG);
        load("scenes/" + index+".xml");
    }
    @Override
    protected void initChildListener() {
        addChildListener(FormationParse.class);
        addChildListener(BossCreate.class);
        System.out.println("senceParse\ufffd\ufffd\ufffd\ufffd\ufffd\u02bc\ufffd\ufffd");
    }

    @Override
    protected void initAttributeListener() {

    }
}
