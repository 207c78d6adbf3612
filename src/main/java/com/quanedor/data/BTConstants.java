/*
 * Holds the money amounts for each card game: per-round stakes for the practice, normal and VIP
 * levels, initial amounts for those levels, and bet caps.
 */
package com.quanedor.data;

/**
 * Every field is public static and not final, so code anywhere can change these values at runtime
 * and each reader then sees the new value. Amounts are int, and the largest, 2000000, fits easily.
 */
public class BTConstants {   
    /**
     * Practice amounts are 0 in every group, both per round and initial.
     */
    public static int PRACTICE_MONEY = 0;
    public static int NORMAL_MONEY = 500;
    public static int VIP_MONEY = 20000;
    
    public static int PRACTICE_INIT_MONEY = 0;
    public static int NORMAL_INIT_MONEY = 2000;
    public static int VIP_INIT_MONEY = 20000;
    
    /**
     * Bet cap for the group above; each game group below has its own cap field.
     */
    public static int MAX_BET_MONEY = 200000;
    
    /*Money per round when playing TLMN*/
    public static int TLMN_PRACTICE_MONEY = 0;
    public static int TLMN_NORMAL_MONEY = 1000;
    public static int TLMN_VIP_MONEY = 50000;
    
    public static int TLMN_PRACTICE_INIT_MONEY = 0;
    public static int TLMN_NORMAL_INIT_MONEY = 5000;
    public static int TLMN_VIP_INIT_MONEY = 100000;
    
    public static int TLMN_MAX_BET_MONEY = 2000000;
    /*Money per round when playing Poker3*/
    public static int POKER3_PRACTICE_MONEY = 0;
    public static int POKER3_NORMAL_MONEY = 1000;
    public static int POKER3_VIP_MONEY = 10000;
    
    public static int POKER3_PRACTICE_INIT_MONEY = 0;
    public static int POKER3_NORMAL_INIT_MONEY = 5000;
    public static int POKER3_VIP_INIT_MONEY = 100000;
    
    /**
     * Poker3 has only this robot-specific cap and no general max bet field like the other groups.
     */
    public static int POKER3_MAX_BET_ROBOT_MONEY = 300000;
    /*Money per round when playing Phom*/
    public static int PHOM_PRACTICE_MONEY = 0;
    public static int PHOM_NORMAL_MONEY = 1000;
    public static int PHOM_VIP_MONEY = 50000;
    
    public static int PHOM_PRACTICE_INIT_MONEY = 0;
    public static int PHOM_NORMAL_INIT_MONEY = 5000;
    public static int PHOM_VIP_INIT_MONEY = 100000;
    
    public static int PHOM_MAX_BET_MONEY = 500000;  
    /*Money per round when playing XapXam*/
    public static int XAPXAM_PRACTICE_MONEY = 0;
    public static int XAPXAM_NORMAL_MONEY = 1000;
    public static int XAPXAM_VIP_MONEY = 10000;
    
    /*Money per round when playing Cao Rua*/
    public static int CAO_PRACTICE_MONEY = 0;
    public static int CAO_NORMAL_MONEY = 1000;
    public static int CAO_VIP_MONEY = 50000;
    
    public static int CAO_PRACTICE_INIT_MONEY = 0;
    public static int CAO_NORMAL_INIT_MONEY = 5000;
    /**
     * Unlike TLMN, Poker3 and Phom, the Cao and Bacay VIP initial amount equals their VIP
     * per-round amount.
     */
    public static int CAO_VIP_INIT_MONEY = 50000;
    
    public static int CAO_MAX_BET_MONEY = 2000000;
    /*Money per round when playing Bacay*/
    public static int BACAY_PRACTICE_MONEY = 0;
    public static int BACAY_NORMAL_MONEY = 1000;
    public static int BACAY_VIP_MONEY = 50000;
    
    public static int BACAY_PRACTICE_INIT_MONEY = 0;
    public static int BACAY_NORMAL_INIT_MONEY = 5000;
    public static int BACAY_VIP_INIT_MONEY = 50000;
    
    public static int BACAY_MAX_BET_MONEY = 2000000;
    
}
