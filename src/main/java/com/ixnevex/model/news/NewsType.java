/*
 * Integer codes for news item kinds, plus two helpers that pack an offset and a type into one int
 * and recover the type. Several names share a value (ONE and NEWS are 1, TEN and FM are 10,
 * VIRTUAL and NINE are 9), so a switch cannot list both names of a pair as separate cases.
 */
package com.ixnevex.model.news;

/**
 * 新闻类型
 */
public final class NewsType {

    public final static int HAMMER = 9999;

    public final static String FUCK = "95599";

    public final static int ONE = 1;

    public final static int PHOTOS = 2;

    public final static int LIVE = 3;

    public final static int VIRTUAL = 9;

    public final static int TEN = 10;

    public final static float TEN_F = 10;

    public final static int LINK = 4;

    public final static int LINK_Interact = 16;

    /**
     * 组件
     */
    public final static int COMPONENT = 10086;

    public final static int VIDEO = 5;

    public final static int AUDIO = 11;

    public final static int TOPIC = 8;

    public final static int BROKE = 7;

    public final static int NEWS = 1;

    public final static int FM = 10;

    public final static int NINE = 9;

    public final static int PAY_PAY_PAY = 100;

    public final static int ADV_ITEM = 1001011;
    //microLive

    public final static int MICRO_LIVE = 15;

    public final static int Drama = 14;

    public final static int SDK_TYPE = 18;

    public final static int CP_TYPE16 = 999916;

    public final static int CP_TYPE17 = 999917;

    public final static int CP_TYPE19 = 999919;

    public final static int CP_TYPE20 = 999920;


    public final static int ALBUM_VIDEO = 10010;

    public final static int ALBUM_AUDIO = 10011;

    public final static int ACTIVITY = 1008611;

    public final static int MOVIE = 17;


    public final static int BaoLiao = 911;


    /**
     * Holds the codes 3, 5, 10 and 16.
     */
    public final static int[] SpecialNewsTypeArr4Label = new int[]{
            LIVE, VIDEO, FM, LINK_Interact
    };



    /**
     * Writes the offset followed by the type's digits: types up to 9 give offsetNumber*10+type,
     * and larger types shift the offset one more decimal place; e.g. (2, 5) gives (2+0.5)*10 = 25
     * and (2, 12) gives (20+1.2)*10 = 212.
     */
    public static final int GenerateFuckType(int offsetNumber,int originalType){
        int bi = 1;
        if(originalType > 9){
            bi = 10;
        }

        return (int)((offsetNumber * bi + originalType / 10f ) * 10f);
    }

    /**
     * Inverse of GenerateFuckType for the same offsetNumber: it drops trailing digits from the
     * prefix until prefix divided by offsetNumber is 1, then returns the remainder; e.g. (2, 25)
     * stops at n=2 and returns 5, and (2, 212) fails at n=21, then with m=100 and n=2 returns
     * 212%100 = 12.
     */
    public static final int BackFuckType(int offsetNumber,int originalType){
        int m = 10;
        int n = originalType / m;
        int h = originalType % m;

        while(n / offsetNumber != 1){
            m *= m;
            n = n / 10;
            h = originalType % m;
        }

        return h;
    }
}
