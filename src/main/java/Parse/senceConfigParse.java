/*
 * Top-level configuration item that loads scene.xml and registers sceneParse as its child
 * listener. Parse then asks the base class for children of type sceneParse.
 */
package Parse;

import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.util.DebugUtil;

public class senceConfigParse extends ConfigItem {

    public senceConfigParse() {
        DebugUtil.enable(DebugUtil.Module.CONFIG);
        load("scene.xml");
    }

    public void Parse(){
        getChildren(sceneParse.class);
    }

    @Override
    protected void initChildListener() {
        System.out.println("senceConfigParse\ufffd\ufffd\ufffd\ufffd\ufffd\u02bc\ufffd\ufffd");
        addChildListener(sceneParse.class);
    }

    @Override
    protected void initAttributeListener() {
        System.out.println("senceConfigParse\ufffd\ufffd\u05b5");
    }
}
