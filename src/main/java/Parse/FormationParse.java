package Parse;

import com.zenvetix.andengine.config.base.ConfigItem;

/**
 * One formation entry of a scene file.
 */
public class FormationParse extends ConfigItem {

    @Override
    protected void initChildListener() {

    }

    @Override
    protected void initAttributeListener() {

    }
}
