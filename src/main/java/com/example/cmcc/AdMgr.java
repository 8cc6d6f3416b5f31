/*
 * Chooses and shows an ad for a slot by walking an ordered row of ad channels until one succeeds.
 * getAdSwitch first reads the xs1..xs10 and yx1..yx11 service tags into adSwitch, and
 * swapXsYx2Adid turns a tag name into the slot number GGid that showAD reads. showAD picks a row
 * of adQuDaos from the ggcl tags and tries the channel at curQuDao; adFailed advances curQuDao and
 * retries, while adSuccess and adClose reset it. All state is static and shared, and adFailed,
 * adClose and the channel display act only after start() and before stop().
 */
package com.example.cmcc;

import android.app.Activity;
import android.util.Log;

import com.lemuellabs.payment.UnitedPay;

public class AdMgr
{
    public static final int AD_ZI_YOU_TOU = 1;
    public static final int AD_LAN_MEI = 2;
    public static final int AD_QU_DAO = 0;
    public static final int AD_OPPO = 3;
    public static final int AD_VIVO = 4;
    public static final int AD_XIAO_MI = 5;
    public static final int AD_HE_MEI_TI = 6;

    public static final int AD_TYPE_BANNER = 100;
    public static final int AD_TYPE_CHA_PING = 101;
    public static final int AD_TYPE_SHI_PIN = 102;


    public static final int XS_NUM = 10;
    public static final int YX_NUM = 11;

    public static boolean isFirstTime = true;

    private static AdMgr adMgr;
    Activity activity;
    static JF m_gdt;
    public  static boolean JF7miao = true;

    /**
     * Counts start() calls since the last reset; checkSkip clears it on the third.
     */
    static int skipTimes = 0;
    static int result_ad_type = 0;
    static private boolean start = false;
    /**
     * Index into the current adQuDaos row of the channel being tried.
     */
    public static int curQuDao = 0;
    static int adId;
    static int GGid;//限时，优享总共加起来的编号
    static int Get_Channel;//广告顺序
    public static int Payid_GG;

    //每组广告的渠道权重
    public static int adQuDaos[][] =
    {
        {AD_QU_DAO, AD_HE_MEI_TI, AD_LAN_MEI, AD_ZI_YOU_TOU},
        {AD_QU_DAO, AD_LAN_MEI, AD_HE_MEI_TI, AD_ZI_YOU_TOU},
        {AD_HE_MEI_TI, AD_LAN_MEI, AD_QU_DAO, AD_ZI_YOU_TOU},
        {AD_HE_MEI_TI, AD_QU_DAO, AD_LAN_MEI, AD_ZI_YOU_TOU},
        {AD_LAN_MEI, AD_HE_MEI_TI, AD_QU_DAO, AD_ZI_YOU_TOU},
        {AD_LAN_MEI, AD_QU_DAO, AD_HE_MEI_TI, AD_ZI_YOU_TOU},

        {AD_QU_DAO, AD_HE_MEI_TI, AD_LAN_MEI, AD_ZI_YOU_TOU},
        {AD_HE_MEI_TI, AD_QU_DAO, AD_LAN_MEI, AD_ZI_YOU_TOU},

        {AD_QU_DAO, AD_QU_DAO, AD_QU_DAO, AD_QU_DAO},

    };

    //每种广告类型的权重，即优先显示哪种广告
    public static int adPriority[] = new int[adQuDaos[0].length];

    //广告位置
    public static final int[] adTypes =
            {
                    0,
                    AD_TYPE_CHA_PING,
                    AD_TYPE_CHA_PING,
                    AD_TYPE_CHA_PING,
                    AD_TYPE_CHA_PING,
                    AD_TYPE_CHA_PING,
                    AD_TYPE_CHA_PING,
                    AD_TYPE_CHA_PING,AD_TYPE_CHA_PING,AD_TYPE_CHA_PING,
                    AD_TYPE_SHI_PIN,
                    AD_TYPE_SHI_PIN,
                    AD_TYPE_BANNER,
            };

    /**
     * One flag per slot: slot 0 is never written here, slots 1 to 10 hold xs1..xs10 and 11 to 21
     * hold yx1..yx11, hence the size 1 + 10 + 11 = 22.
     */
    public static boolean[] adSwitch = new boolean[1 + XS_NUM + YX_NUM];

    /**
     * Only reached through instance(), so m_gdt is built and its init called with the activity
     * once.
     */
    private AdMgr( Activity activity )
    {
        this.activity = activity;
        m_gdt = new JF();
        m_gdt.init(activity);
    }

    //返回广告顺序
    public static int GetShunXu(){
        // Returns the first i in 0..9, one for each row of adQuDaos, whose tag "ggcl"+i is enabled.
        // It returns 0 when none is enabled.
        int rea = 0;

        for (int i =0;i<=adQuDaos.length;i++){
            if(UnitedPay.getInstance().serviceTagEnabled("ggcl"+i)){
                rea = i;
                Log.d("qygad", "**********ggcl广告顺序获取到的值是 = ggcl" + i);

                break;
            }
        }
        return rea;
    }

    // 广告开关检测
    public static void getAdSwitch()
    {
        // lastId numbers slots consecutively across both loops, so xs tags take 1..10 and yx tags
        // continue at 11.
        int lastId = 1;
        for(int i = 0; i < XS_NUM; i++)
        {
            adSwitch[lastId] = UnitedPay.getInstance().serviceTagEnabled("xs"+(i+1));
            lastId++;
        }
        for(int i = 0; i < YX_NUM; i++)
        {
            adSwitch[lastId] = UnitedPay.getInstance().serviceTagEnabled("yx"+(i+1));
            lastId++;
        }
    }

    //检测优享和限时与id对应函数
    public static void swapXsYx2Adid(String s, int id)
    {
        // Uses the same numbering as getAdSwitch; for example s = "yx", id = 1 fails all ten xs
        // checks, leaving lastId at 11, then matches yx1, so GGid = 11 and adId = 10. With no
        // match both fields keep their previous values.
        int lastId = 1;
        for(int i = 0; i < XS_NUM; i++)
        {
            if((s + id).equals("xs"+(i+1)))
            {
                adId= lastId-1;
                GGid =lastId;

                break;
            }
            lastId++;
        }
        for(int i = 0; i < YX_NUM; i++)
        {
            if((s + id).equals("yx"+(i+1)))
            {
                adId = lastId-1;
                GGid =lastId;

                break;
            }
            lastId++;
        }
    }

    /**
     * Lazily creates the single AdMgr from MainActivity.activity on the first call; later calls
     * return the same object.
     */
    public static AdMgr instance()
    {
        if( null == adMgr )
        {
            adMgr = new AdMgr( MainActivity.activity );
        }

        return adMgr;
    }

    /**
     * Opens the window in which adFailed, adClose and the channel display act, and counts this
     * start in skipTimes.
     */
    public static void start()
    {
        start = true;
        checkSkip();
    }

    public static void stop()
    {
        start = false;
    }

    public static void showAD()
    {
        // GGid must already be set by swapXsYx2Adid and adSwitch filled by getAdSwitch; a disabled
        // slot shows nothing and stops.
        if(adSwitch[GGid])
        {
             Get_Channel = GetShunXu();
           // GetShunXu values 1..9 map to rows 0..8 and 0 also maps to row 0, so ggcl0 and ggcl1
           // choose the same row.
           if (Get_Channel>0){Get_Channel--;}

            // The index passes the row's end once every channel has failed; with four channels the
            // fifth try finds curQuDao = 4, so the index and counters are reset and the chain
            // stops.
            if(curQuDao < 0 || curQuDao >= adQuDaos[Get_Channel].length)
            {
                Log.v("fad", "showAD end curQuDao = " + curQuDao);
                curQuDao = 0;
                reset();
                stop();
                return;
            }
            showAD(adId, result_ad_type);
        }
        else{stop();}
    }

    public static void showAD(int id, int situation)
    {
        // The channel comes from the chosen row at curQuDao and the ad type from adTypes by slot,
        // e.g. GGid 3 gives AD_TYPE_CHA_PING and GGid 10 gives AD_TYPE_SHI_PIN.
        int platform = adQuDaos[Get_Channel][curQuDao];
        int type = adTypes[GGid];
        System.out.println("-----------type = "+type+"Get_channel = "+ Get_Channel+"curqudao = " +curQuDao+"result_ad_type "+situation+ "GGID = "+ GGid);

        // Only AD_QU_DAO tries to show anything; AD_HE_MEI_TI issues no callback, so curQuDao
        // stays on it, and every other value fails at once so the next channel in the row is
        // tried.
        if( platform == AD_QU_DAO )
        {
            showQuDaoAD(type, GGid);
        }
        else
        if( platform == AD_ZI_YOU_TOU )
        {
            instance();
            adFailed();
        }
        else if(platform == AD_LAN_MEI)
        {
            instance();
            adFailed();
        }
        else if(platform == AD_HE_MEI_TI)
        {
            // 该渠道不做处理
        }

        else if (platform == AD_OPPO)
        {
            instance();
            adFailed();
        }

        else if (platform == AD_VIVO)
        {
            instance();
            adFailed();
        }

        else if(platform == AD_XIAO_MI)
        {
            instance();
            adFailed();
        }
        else
        {
            instance();
            adFailed();
        }
    }

    /**
     * Displays only while started and only for AD_TYPE_CHA_PING; other types, such as the video
     * slots 10 and 11, fall through the switch, show nothing and report no failure.
     */
    private static void showQuDaoAD(int type, int id)
    {
        if(start)
        {
            switch( type )
            {
                case AD_TYPE_CHA_PING:
                {
                    // Calling instance() first ensures the constructor has run, so m_gdt exists
                    // and has been initialised before JF.Show_GGT.
                    instance();
                    JF.Show_GGT(type, id);
                    break;
                }
            }
        }
    }

    public static void adSuccess()
    {
        // Stopping before posting makes later adFailed or adClose calls do nothing.
        stop();

        instance().activity.runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                Log.v("fad", "adSuccess GGid=" + GGid );
                curQuDao = 0;
                // Under the numbering of swapXsYx2Adid, GGid 10 is xs10 and GGid 11 is yx1; only
                // these two slots grant a reward on success.
                if(GGid == 10)
                {
                    MainActivity.Relive();
                }
                else if(GGid == 11)
                {
                    MainActivity.UnlockCharacter();
                }
                reset();
            }
        } );
    }

    public static void adFailed()
    {
        // Ignored unless started; the retry runs on the UI thread, where curQuDao and the next
        // showAD are updated.
        if(start)
        {
            instance().activity.runOnUiThread( new Runnable()
            {
                @Override
                public void run()
                {
                    // Incrementing before showAD makes the retry use the next channel in the row;
                    // the reset afterwards clears result_ad_type and skipTimes.
                    curQuDao++;
                    Log.v("fad", "adFailed curQuDao=" + curQuDao );
                    showAD();
                    reset();
                }
            } );
        }
    }

    public static void adClose()
    {
        if(start)
        {
            reset();
            stop();
            Log.v("fad", "adClose curQuDao=" + curQuDao );
            curQuDao = 0;
        }
    }

    public static void adClick()
    {
        // Adds 3 to the current position's priority and re-sorts; e.g. priorities {0,0,0,0} with
        // curQuDao = 2 become {0,0,3,0}, and swapping positions 0 and 2 moves that channel to the
        // front.
        adPriority[curQuDao] += 3;
        rePriority();

        Log.v("fad", "adClick curQuDao=" + curQuDao );
    }

    public static void adNext()
    {
        // Lowers the current position by one; e.g. {-1,0,0,0} from curQuDao = 0 is swapped step by
        // step to {0,0,0,-1}, moving that channel to the row's end.
        adPriority[curQuDao]--;//忽略广告次数
        rePriority();

        Log.v("fad", "adNext curQuDao=" + curQuDao );
    }

    //重新排列优先级
    private static void rePriority()
    {
        //广告位个数
        for(int i = 0; i < adPriority.length; i++)
        {
            // Pairwise exchange sort into descending priority on the row picked by Get_Channel; as
            // adQuDaos is a shared static array, the new order persists for later showAD calls.
            for(int j = 0; j < adPriority.length; j++)
            {
                if(i < j && adPriority[j] > adPriority[i])
                {
                    // Moves the higher priority forward in the current row, and the priorities
                    // follow their channels.
                    int t = adQuDaos[Get_Channel][i];
                    adQuDaos[Get_Channel][i] = adQuDaos[Get_Channel][j];
                    adQuDaos[Get_Channel][j] = t;
                    t = adPriority[i];
                    adPriority[i] = adPriority[j];
                    adPriority[j] = t;
                }
            }
        }
    }

    /**
     * Clears only result_ad_type and skipTimes; callers zero curQuDao themselves.
     */
    private static void reset()
    {
        result_ad_type = 0;
        skipTimes = 0;
    }

    private static void checkSkip()
    {
        skipTimes++;
        // The third start() since the last reset clears the counters.
        if(skipTimes>=3)
        {
            reset();
        }
    }

    public static native void AdResult(int idx, int adId, boolean result);
}
