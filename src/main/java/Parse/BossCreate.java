package Parse;

import com.zenvetix.andengine.config.base.ConfigItem;

/**
 * One boss entry of a scene file.
 */
public class BossCreate extends ConfigItem {

    @Override
    protected void initChildListener() {

    }

    @Override
    protected void initAttributeListener() {

    }
}
