package cmcm.com.keyboard.themeapk.ad;

/** 广告类型与广告位的ID*/
public class AdParameter {
    /**
     * Paired with name within one AdPosition's info list.
     */
    String parameter;    //每种广告别名对应的广告ID
    String name;         //广告别名
}
