/*
 * Holds static game settings: a version string, a channel tag and name, and parallel tables for
 * purchasable items numbered 1 to 8, with index 0 empty or zero. Each item's description, name and
 * price in its string, double and whole-number forms share the same index across TalkData_Dec,
 * TalkData_Name and the payprice arrays.
 */
package com.example.cmcc;

public class ConstantsGame {
    public static String version="1.02";
    public static int GameID;
    public static String BiaoQian[]= {"","jsqc/qyjsz_102_huawei_180905"};
    public static String ChannelID[]= {"","全员加速中_huawei"};
    public static String TalkData_Dec[]={"","获得100钻石","获得1钻石","获得30钻石","获得50钻石","获得100钻石","获得200钻石","50钻石+15000金币+5汽油","150钻石+35000金币"};
    public static String TalkData_Name[]={"","限购100钻石","1","30","50","100","200","超值大礼包","超神大礼包"};
    public static String payprice_string[]={"","1.00","0.10","3.00","5.00","9.00","16.00","10.00","20.00"};
    public static double payprice_boolean[]={0.00,1.00,0.01,3.00,5.00,9.00,16.00,10.00,20.00};
    public static int payprice_int[]={0,1,0,3,5,9,16,10,20};

}
