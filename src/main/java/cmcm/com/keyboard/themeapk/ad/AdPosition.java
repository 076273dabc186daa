package cmcm.com.keyboard.themeapk.ad;

import java.util.List;

/** 广告来源的配置类*/
public class AdPosition {
    /**
     * Also the key used in the map from parsePositions.
     */
    int placeId;   //广告位ID
    List infos;     //每种广告的配置信息
}
