/*
 * Static helpers shared by the lobby, table and chat screens of a card-game client. They cover
 * money and number formatting, card layout coordinates and deal setup, and the four-slot seat
 * arrays that keep the local user (MGConstant.TEST_USERNAME) in slot 0. setPlayerPos fills those
 * arrays, and the update* methods then match players into them by name. Chat messages live in the
 * static itemMessage list. chatReceive and offlineMessage append to it and raise
 * MGConstant.NUM_MESG_COUNT, while setMessageRead marks messages read and lowers that count.
 * Server commands go out as JSON through MGXmppSingleton.
 */
package com.cydaro.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanedor.command.requests.GetFriendInfoRequest;
import com.quanedor.command.requests.GetTablesRequest;
import com.quanedor.command.requests.ModifyMessageRequest;
import com.quanedor.command.requests.ProfileInfoRequest;
import com.quanedor.command.requests.bacay.BaCayRequestFindAndJoinTableRequest;
import com.quanedor.command.requests.cao.CaoRequestFindAndJoinTableRequest;
import com.quanedor.command.requests.phom.PhomRequestFindAndJoinTableRequest;
import com.quanedor.command.requests.tlmn.TLMNRequestFindAndJoinTableRequest;
import com.quanedor.command.responses.GetMessagesResponse;
import com.quanedor.command.responses.GetProfileResponse;
import com.flurry.android.FlurryAgent;
import com.cydaro.R;
import com.cydaro.activity.BaCayPlayGameActivity;
import com.cydaro.activity.CaoPlayGameActivity;
import com.cydaro.activity.ChooseGameActivity;
import com.cydaro.activity.ChooseRoomActivity;
import com.cydaro.activity.ChooseRoomTypeActivity;
import com.cydaro.activity.ChooseTableActivity;
import com.cydaro.activity.MessageActivity;
import com.cydaro.activity.PhomPlayGameActivity;
import com.cydaro.activity.TLMNPlayGameActivity;
import com.cydaro.application.MGConstant;
import com.cydaro.managedatafromserver.GeneralCommand;
import com.cydaro.models.ItemMessage;
import com.cydaro.pokergame.Card;
import com.cydaro.popupwindow.ChatPopup;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.jivesoftware.smack.packet.Message;

public class MGHelpMethods {

    private static final String TAG = MGHelpMethods.class.getSimpleName();
    /**
     * Shared in-memory store of every chat message this process has received or loaded.
     * getUserList, the unread counters, setMessageRead and the receive paths all read or change
     * it, and nothing in this class removes entries, so it grows for the life of the process.
     */
    public static ArrayList<ItemMessage> itemMessage = new ArrayList<ItemMessage>();
    public static ArrayList<String> mContentList = new ArrayList<>();

    /**
     * Accepts lengths 5 through 20 inclusive, and null gives false. For example, "abcd" (4
     * characters) fails and "abcde" (5) passes.
     */
    public static boolean isValidInputStr(String str) {
        boolean valid = false;
        if (str != null) {
            int lengthStrInput = str.length();
            if (lengthStrInput > 4 && lengthStrInput < 21) {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Copies the elements in order, so an empty list gives an empty array; a null list throws from
     * size().
     */
    public static String[] convertArrayList2Array(ArrayList<String> arrList) {
        int length = arrList.size();
        String[] arr = new String[length];
        for (int i = 0; i < length; i++) {
            arr[i] = arrList.get(i);
        }
        return arr;
    }

    /**
     * A null vector gives null rather than an empty list. The inner arrays are added by reference,
     * so changing one is visible through both containers.
     */
    public static ArrayList<int[]> convertVector2ArrayList(Vector<int[]> vec) {
        ArrayList<int[]> results = null;
        if (vec != null) {
            int size = vec.size();
            results = new ArrayList<int[]>();
            for (int i = 0; i < size; i++) {
                int[] result = vec.get(i);
                results.add(result);
            }
        }
        return results;
    }

    /**
     * Flattens every inner array, in order, into one array, so {1,2},{3} gives {1,2,3}. The first
     * pass sums the lengths so the result is sized exactly. A null vector, or a total length of
     * zero (an empty vector or only empty arrays), returns null rather than an empty array, so
     * callers must check for null.
     */
    public static int[] convertVector2Array(Vector<int[]> vec) {
        int[] result = null;
        if (vec != null) {
            int size = 0;
            for (int i = 0; i < vec.size(); i++) {
                int[] elm = vec.get(i);
                size += elm.length;
            }
            if (size != 0) {
                result = new int[size];
                int index = 0;
                for (int i = 0; i < vec.size(); i++) {
                    int[] elm = vec.get(i);

                    for (int j = 0; j < elm.length; j++) {
                        result[index] = elm[j];
                        index++;
                    }
                }
            }
        }
        return result;
    }

    /**
     * A null array gives null; otherwise each int is boxed in order into a new list.
     */
    public static ArrayList<Integer> convertArray2ArrayList(int[] array) {
        ArrayList<Integer> result = null;
        if (array == null) {

        } else {
            int len = array.length;
            result = new ArrayList<Integer>();
            for (int i = 0; i < len; i++) {
                result.add(array[i]);
            }
        }
        return result;
    }

    /**
     * dotCount is the number of thousands separators: the digit count divided by 3, minus one when
     * the count is an exact multiple of 3. Examples: 999 gives 0, 1000 gives 1, 123456 gives 1,
     * 1234567 gives 2. The count then picks plain, K or M form.
     */
    public static String formatMoney(long money, boolean abbre, boolean symbol) {
        String text = "";
        String digits = "";
        // Negative amounts return "" before any formatting, so the symbol is not appended either.
        if (money < 0) {
            return "";
        }
        text = Long.toString(money);
        int dotCount = text.length() / 3;
        if (text.length() == dotCount * 3) {
            dotCount--;
        }
        switch (dotCount) {
            case 0:
                if (abbre) {
                    text = longToString(money);
                }
                break;
            case 1:
                if (abbre) {
                    // Integer division truncates, so 12345 becomes 12 and then "12K", and 999999
                    // becomes "999K".
                    money = money / 1000;
                    digits = longToString(money);
                    text = digits + "K";
                }

                break;
            default:
                if (abbre) {
                    // Any amount of seven or more digits is shown in millions, truncated: 2500000
                    // gives "2M", and 1234000000 gives 1234, which longToString renders as
                    // "1'234M".
                    money = money / 1000000;
                    digits = longToString(money);
                    text = digits + "M";
                }
                break;
        }
        // Without abbreviation, money still holds the original value because only the abbreviating
        // branches divide it, so 1234567 gives "1'234'567".
        if (!abbre) {
            text = longToString(money);
        }
        // The symbol goes after the number, so 12345 with both flags gives "12K$".
        if (symbol) {
            text = text + "$";
        }
        return text;
    }

    /**
     * Widens to long and uses the same rules, so negative ints also give "".
     */
    public static String formatMoney(int money, boolean abbre, boolean symbol) {
        long mn = money;
        return formatMoney(mn, abbre, symbol);
    }

    /**
     * Builds the string right to left, three digits at a time, zero-padding each non-leading group
     * and prefixing it with an apostrophe. For 1005, l1=5 gives "'005", then l=1 gives "1'005".
     * For 1234567 the steps are "'567", "'234'567", "1'234'567". Zero returns "0", and a negative
     * value skips the loop and returns "".
     */
    public static String longToString(long l) {
        String str = "";
        if (l == 0) {
            return "0";
        }
        while (l > 0) {
            if (l < 1000) {
                str = l + str;
            } else {
                String add = "";
                long l1 = l % 1000;
                if (l1 >= 100) {
                    add += l1;
                } else if (l1 >= 10) {
                    add += "0" + l1;
                } else if (l1 >= 0) {
                    add += "00" + l1;
                }
                str = "'" + add + str;
            }
            l /= 1000;
        }
        return str;
    }

    /**
     * Resolves the drawable from the context's resources and sets it as the view's background
     * rather than its image.
     */
    public static void setBackgroundIconForSmallButton(Context context, ImageView img, int idDrawable) {
        Drawable background = context.getResources().getDrawable(idDrawable);
        img.setBackgroundDrawable(background);

    }

    /**
     * Makes thirteen independent draws in 0..12, so values can repeat and the result is not a
     * permutation.
     */
    public static int[] getIndexDealCardArr() {
        int[] cards = new int[13];
        int random = 0;
        for (int i = 0; i < 13; i++) {
            random = (int) (Math.random() * 13);
            cards[i] = random;
        }
        return cards;
    }

    /**
     * Maps each index through resId. cards needs at least 13 entries, each a valid index into
     * resId.
     */
    public static int[] getCardsArr(int[] cards, int[] resId) {
        int[] tmpId = new int[13];
        for (int i = 0; i < 13; i++) {
            tmpId[i] = resId[cards[i]];
        }
        return tmpId;
    }

    /**
     * Truncates random·run to a whole number and turns 0 into 1. With run=5 the raw draws are
     * 0..4, so the results are 1..4, and 1 comes up twice as often as the others. Any run of 1 or
     * less always gives 1.
     */
    public static float getRandomValue(float run) {
        float random = (int) (Math.random() * run);
        if (random == 0) {
            random = random + 1;
        }
        return random;
    }

    /**
     * Appends MGConstant.DOMAIN to the name; a null name becomes the text "null" plus the suffix.
     */
    public static String reformatEmail(String username) {
        String reformatStr = username + MGConstant.DOMAIN;
        return reformatStr;
    }

    /**
     * tbHost must be non-null; a null player just gives false.
     */
    public static boolean isHost(String tbHost, String player) {
        boolean isHost = false;
        if (tbHost.equals(player)) {
            isHost = true;
        }
        return isHost;
    }

    /**
     * Returns the first matching index, or -1 when the name is absent; username must be non-null.
     */
    public static int getPlayerPosition(String username, String[] UserNameArray) {
        int j;
        for (j = 0; j < UserNameArray.length; ++j) {
            if (username.equals(UserNameArray[j])) {
                return j;
            }
        }
        return -1;
    }

    /**
     * Total count of ints across all arrays, equal to the length convertVector2Array produces when
     * that is nonzero; the vector must be non-null.
     */
    public static int getVectorSize(Vector<int[]> vector) {
        int result = 0;
        for (int i = 0; i < vector.size(); i++) {
            result += vector.get(i).length;
        }
        return result;
    }

    /**
     * Takes the larger value, so an older turn number in a response can never lower the counter.
     */
    public static int getTurnCounter(int currTurn, int responseTurn) {
        return (currTurn >= responseTurn ? currTurn : responseTurn);

    }

    /**
     * Marks the client as seated and stores the calling context on the application object. It then
     * maps the game type string to a game code, starts that game's play activity, logs the choice
     * as an analytics event and closes the invite and join-progress dialogs.
     */
    public static void joinGame(Context context, String jSon, String type) {

        MGConstant.IS_IN_TABLE = true;
        int gameType = 0;
        ((MyApp) context.getApplicationContext()).setContextBeforeGame(context);

        // An unrecognised type string leaves gameType at 0, which falls through to the switch's
        // default branch.
        if (type.equals("tlmn")) {
            gameType = MGConstant.GAME_TYPE_TLMN;
        } else if (type.equals("baicao")) {
            gameType = MGConstant.GAME_TYPE_CAO;
        } else if (type.equals("phom")) {
            gameType = MGConstant.GAME_TYPE_PHOM;
        } else if (type.equals("bacay")) {
            gameType = MGConstant.GAME_TYPE_BACAY;
        }

        Map<String, String> articleParams = new HashMap<String, String>();

        // The switch matches the literal codes 701–704. Any other code starts no activity, yet
        // still logs the event with empty parameters and dismisses both dialogs.
        switch (gameType) {
            case 701:
                articleParams.put("GAME", "TLMN");
                context.startActivity(new Intent(context, TLMNPlayGameActivity.class));
                break;
            case 702:
                articleParams.put("GAME", "BACAY");
                context.startActivity(new Intent(context, BaCayPlayGameActivity.class));
                break;
            case 703:
                articleParams.put("GAME", "CAO");

                context.startActivity(new Intent(context, CaoPlayGameActivity.class));
                break;
            case 704:
                articleParams.put("GAME", "PHOM");
                context.startActivity(new Intent(context, PhomPlayGameActivity.class));
                break;
            default:
                break;
        }

        // The event is logged as timed and ended immediately, carrying the game name under the key
        // "GAME".
        FlurryAgent.logEvent("GAME", articleParams, true);
        FlurryAgent.endTimedEvent("GAME");
        MGViewUtils.dismissInviteDialog();
        MGViewUtils.dismissJoinTalbeProgressDialog();
    }


    /**
     * Shifts indices below 12 up by 52, so 0 becomes 52 and 11 becomes 63; 12 and above are
     * unchanged, and -1 would become 51.
     */
    public static int getCardIndex(int index) {
        if (index < 12)
            return index + 52;
        return index;

    }

    /**
     * Linear membership test against this game's response codes; type must be non-null. "RP1" is
     * in all four lists and "RP54"/"RP55" are in both the Cao and BaCay lists, so one code can
     * pass several of these checks.
     */
    public static boolean checkTLMNType(String type) {
        String[] ResponseType = {"RP165", "RP160", "RP153", "RP154", "RP156", "RP163", "RP161", "RP151", "RP158",
                "RP164", "RP152", "RP162", "RP159", "RP157", "RP166", "RP1", "RP167", "RP150", "RP155", "RP51", "RP165"

        };
        for (String temp : ResponseType) {
            if (type.equals(temp)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same membership test for the Phom codes, logging a line on a match.
     */
    public static boolean checkPhomType(String type) {
        String[] ResponseType = {"RP195", "RP190", "RP183", "RP184", "RP186", "RP193", "RP202", "RP185", "RP191",
                "RP181", "RP188", "RP180", "RP201", "RP200", "RP203", "RP194", "RP182", "RP199", "RP192", "RP204",
                "RP189", "RP187", "RP196", "RP1", "RP197", "RP52"

        };
        for (String temp : ResponseType) {
            if (type.equals(temp)) {
                Log.v(TAG, "CHECK TRUE ");
                return true;
            }
        }
        return false;
    }

    /**
     * Same membership test for the Cao codes.
     */
    public static boolean checkCaoType(String type) {
        String[] ResponseType = {"RP235", "RP230", "RP223", "RP224", "RP226", "RP233", "RP231", "RP220", "RP225",
                "RP221", "RP228", "RP234", "RP222", "RP232", "RP229", "RP227", "RP236", "RP1", "RP237", "RP55",
                "RP239", "RP54"

        };
        for (String temp : ResponseType) {
            if (type.equals(temp)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same membership test for the BaCay codes; this list currently holds the same shared codes
     * "RP1", "RP54" and "RP55" as Cao.
     */
    public static boolean checkBacayType(String type) {
        String[] ResponseType = {"RP265", "RP260", "RP253", "RP254", "RP256", "RP263", "RP261", "RP250", "RP255",
                "RP251", "RP258", "RP264", "RP252", "RP262", "RP259", "RP257", "RP266", "RP1", "RP267", "RP55",
                "RP269", "RP54"

        };
        for (String temp : ResponseType) {
            if (type.equals(temp)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Shows the supplied dialog as it is, so the caller must create and configure it first.
     */
    public static void showWaitingProgress(Context context, ProgressDialog prog) {
        prog.show();
    }


    /**
     * Returns the first card whose value matches, or null when the list is null or has no match.
     */
    public static Card getCardByValue(int cardValue, ArrayList<Card> ArrayCards) {
        if (ArrayCards != null) {
            for (int i = 0; i < ArrayCards.size(); i++) {
                if (ArrayCards.get(i).getCardValue() == cardValue)
                    return ArrayCards.get(i);
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Fan tilt of three degrees per step away from centre index 5, in integer arithmetic. Index 0
     * gives -900/60 = -15, 3 gives -6, 5 gives 0 and 9 gives 12.
     */
    public static int getPhomDegree(int idex) {
        int degree = 0;
        int halfCard = 5;
        if (idex < halfCard) {
            degree = -(halfCard - idex) * 180 / 60;
        } else if (idex == halfCard) {
            degree = 0;
        } else if (idex > halfCard) {
            degree = (idex - halfCard) * 180 / 60;
        }
        return degree;
    }

    /**
     * Values 4..11 move to 56..63, while 3 and 12 stay as they are.
     */
    public static int toPhomResId(int card) {
        // Chi doi nhung la chuoi tu 4 - 11
        if (card >= 4 && card <= 11)
            return card + 52;
        return card;
    }

    /**
     * Builds a new array through the scalar overload and leaves the input unchanged.
     */
    public static int[] toPhomResId(int[] cards) {
        int[] ResId = new int[cards.length];
        for (int i = 0; i < cards.length; i++) {
            ResId[i] = toPhomResId(cards[i]);
        }
        return ResId;
    }


    /**
     * Computes the landing spot of each dealt card for a three-card game, bottom seat at full size
     * and the other seats at two-thirds size, and appends the spots to the coordinate lists.
     */
    public static void initArrayCoord(Context ctx, int padB, int padR, int padT, int padL, ArrayList<Float> ArrayCardX,
                                      ArrayList<Float> ArrayCardY, String[] user) {
        int SCREEN_WIDTH = MGViewUtils.getWidthtScreen(ctx);
        int SCREEN_HEIGHT = MGViewUtils.getHeightScreen(ctx);
        float[] cardSize = Card.getCardSize(ctx);
        int NUMBER_CARD_INIT = 3;
        float CARD_WIDTH = cardSize[0];
        float CARD_HEIGHT = cardSize[1];
        float CARD_WIDTH_SCALE = CARD_WIDTH * 0.6666667F;
        float CARD_HEIGHT_SCALE = CARD_HEIGHT * 0.6666667F;
        float cardX = 0;
        float cardY = 0;

        // i%4 is the seat and i/4 the round. Only seats with a non-empty name get entries, so the
        // lists hold three per occupied seat, interleaved in deal order, just as initArrayCard
        // creates its cards. user needs at least four non-null entries.
        for (int i = 0; i < 12; i++) {
            int position = i % 4;
            if (!user[position].equals("")) {
                switch (position) {
                    case 0:
                        // Bottom seat: three full cards at 2/3-width steps span (2·2/3+1)=7/3
                        // widths, half of which is this offset of 7/6, so the group centres on
                        // screen. Round r shifts right by r·2/3 width, and x is truncated to a
                        // whole pixel.
                        float offset = (NUMBER_CARD_INIT * 0.6666667F + 0.3333333F) / 2;
                        // x: bottom 3 card
                        cardX = (int) (SCREEN_WIDTH / 2 - (CARD_WIDTH * offset) + ((float) (i / 4)) * CARD_WIDTH * 0.6666667F);
                        // The bottom row sits one card height plus padB above the screen's bottom
                        // edge.
                        cardY = SCREEN_HEIGHT - padB - CARD_HEIGHT;
                        break;
                    case 1:
                        // Right seat: scaled cards stacked downward in 1/3-scaled-height steps
                        // span (2·1/3+1)=5/3 heights, so the 5/6 offset centres them on
                        // mid-height.
                        offset = (NUMBER_CARD_INIT * 0.33333334F + 0.6666666F) / 2;
                        cardX = SCREEN_WIDTH - padR - CARD_WIDTH_SCALE;
                        cardY = SCREEN_HEIGHT / 2 - CARD_HEIGHT_SCALE * offset
                                + ((float) (i / 4)) * CARD_HEIGHT_SCALE * 0.33333334F;
                        break;
                    case 2:
                        offset = (NUMBER_CARD_INIT * 0.6666667F + 0.3333333F) / 2;
                        // The top seat mirrors the bottom seat's horizontal overlap but uses the
                        // scaled card width.
                        cardX = (int) (SCREEN_WIDTH / 2 - (CARD_WIDTH_SCALE * offset)
                                + ((float) (i / 4)) * CARD_WIDTH_SCALE * 0.6666667F);
                        // The top row sits a fixed 3 pixels below the top padding.
                        cardY = padT + 3;
                        break;
                    case 3:
                        offset = (NUMBER_CARD_INIT * 0.33333334F + 0.6666666F) / 2;
                        // The left seat is flush with the left padding and reuses the right seat's
                        // vertical layout.
                        cardX = padL;
                        cardY = SCREEN_HEIGHT / 2 - CARD_HEIGHT_SCALE * offset
                                + ((float) (i / 4)) * CARD_HEIGHT_SCALE * 0.33333334F;

                        break;
                    default:
                        break;

                }
                ArrayCardX.add(cardX);
                ArrayCardY.add(cardY);

            }
        }
    }

    /**
     * Lays out one player's own hand as a single row centred horizontally, with its bottom edge
     * bottomHeight above the screen bottom.
     */
    public static void initArrayCoord(Context ctx, int bottomHeight, int NUMBER_CARD_INIT,
                                      ArrayList<Float> ArrayCardX, ArrayList<Float> ArrayCardY) {
        int SCREEN_WIDTH = MGViewUtils.getWidthtScreen(ctx);
        int SCREEN_HEIGHT = MGViewUtils.getHeightScreen(ctx);
        float[] cardSize = Card.getCardSize(ctx);
        float cardFrac = 0;

        // Sets the step between cards as a fraction of card width: 2/5 for 13 cards, 1/2 for 9 or
        // 10. Any other count leaves 0, so every card gets the same x and the offset of 1/2
        // centres that single position.
        if (NUMBER_CARD_INIT == 13) {
            cardFrac = (float) 2 / 5;
        } else if (NUMBER_CARD_INIT == 10 || NUMBER_CARD_INIT == 9) {
            cardFrac = (float) 1 / 2;
        }
        // For 13 cards the offset is (13·0.4+0.6)/2 = 2.9 widths, half the row span of 12 steps of
        // 0.4 plus one full card, which is 5.8 widths.
        float offset = (NUMBER_CARD_INIT * cardFrac + (1 - cardFrac)) / 2;
        float CardPaddingX = SCREEN_WIDTH / 2 - cardSize[0] * offset;
        float CardPaddingY = SCREEN_HEIGHT - cardSize[1] - bottomHeight;
        for (int i = 0; i < NUMBER_CARD_INIT; i++) {
            // add(i, …) inserts at index i. On empty lists this appends in order; any existing
            // entries end up after the new ones.
            ArrayCardX.add(i, CardPaddingX + i * cardSize[0] * cardFrac);
            ArrayCardY.add(i, CardPaddingY);
        }
    }

    /**
     * Creates the face-down cards for the deal animation, all starting at screen centre, and adds
     * each to both the list and the layout. It uses the same loop and seat test as the three-card
     * initArrayCoord, so card k pairs with coordinate k.
     */
    public static void initArrayCard(Context ctx, String[] user, ArrayList<Card> ArrayCardList,
                                     RelativeLayout CardIsDealLL) {
        int SCREEN_WIDTH = MGViewUtils.getWidthtScreen(ctx);
        int SCREEN_HEIGHT = MGViewUtils.getHeightScreen(ctx);
        float[] cardSize = Card.getCardSize(ctx);
        float x0 = (SCREEN_WIDTH - cardSize[0]) / 2;
        float y0 = (SCREEN_HEIGHT - cardSize[1]) / 2;
        for (int i = 0; i < 12; i++) {
            Log.e(TAG, "i= " + i);
            if (!user[i % 4].equals("")) {
                Card card = new Card(ctx, i, x0, y0);

                card.setBackgroundResource(R.drawable.card_back);

                ArrayCardList.add(card);
                CardIsDealLL.addView(card);
            }
        }

    }

    /**
     * With paint set, each value in group i covers the first card holding that value using colour
     * code CardColor[i]. Colours are indexed by group, so at most four groups are allowed. With
     * paint unset, the same matching removes every child view from the matched cards. Values with
     * no matching card are skipped.
     */
    public static void paintCard(Vector<int[]> phoms, ArrayList<Card> ArrayCard, boolean paint) {
        if (paint) {
            int[] CardColor = {311, 312, 313, 314};
//		Loop dau tien voi i la so phom // j la so loai phom trong moi phom
            for (int i = 0; i < phoms.size(); i++) {
                int[] phom = phoms.get(i);
                for (int j = 0; j < phom.length; j++) {
                    for (int k = 0; k < ArrayCard.size(); k++) {
                        Card card = ArrayCard.get(k);
                        if (phom[j] == card.getCardValue()) {
                            card.setCover(card, CardColor[i]);
                            break;
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < phoms.size(); i++) {
                int[] phom = phoms.get(i);
                for (int j = 0; j < phom.length; j++) {
                    for (int k = 0; k < ArrayCard.size(); k++) {
                        Card card = ArrayCard.get(k);
                        if (phom[j] == card.getCardValue()) {
                            card.removeAllViews();
                            break;
                        }
                    }
                }
            }

        }

    }

    /**
     * Fills the four seat slots from the server's player list, rotated so the local user lands in
     * slot 0 and the others keep their relative seat order.
     */
    public static void setPlayerPos(String[] players, long[] coin, String[] avatars,
                                    String[] userName, long[] userCoins, String[] userAvatars) {
        // Only names and coins are reset. Avatars are not, so a slot left unfilled keeps its
        // previous avatar.
        for (int i = 0; i < 4; i++) {
            userName[i] = "";
            userCoins[i] = 0;
        }

        int size = players.length;
        int pos = 0, player = 0;
        // If the local user is not listed, player stays 0 and the list is copied straight across.
        for (int i = 0; i < size; i++) {
            if (players[i].equals(MGConstant.TEST_USERNAME)) {
                player = i;
                break;
            }
        }

        // Trace with players [A,B,Me]: Me is at 2, so slot 0 gets Me. Slot 1 would take index 3,
        // which is past the list, so it stays "". Slots 2 and 3 wrap to 4%4=0 and 5%4=1, giving A
        // and B, so the result is [Me,"",A,B]. coin and avatars must be at least as long as
        // players.
        for (int i = 0; i < 4; i++) {
            if (player < 4) {
                if (player < size) {
                    userName[i] = players[player];
                    userCoins[i] = coin[player];
                    userAvatars[i] = avatars[player];
                }
                player++;
            } else {
                pos = player % 4;
                userName[i] = players[pos];
                userCoins[i] = coin[pos];
                userAvatars[i] = avatars[pos];
                player++;
            }
        }
    }

    /**
     * Clears every slot holding the departing name and zeroes its status; coins are left alone.
     * userName entries must be non-null.
     */
    public static void updatePlayerPos(String exitPlayer, String[] userName, int[] statusArray, String[] userAvatars) {
        for (int i = 0; i < 4; i++) {
            if (userName[i].equals(exitPlayer)) {
                userName[i] = "";
                statusArray[i] = 0;
                userAvatars[i] = "";
            }
        }
    }

    /**
     * Resets all four flags, then marks each listed player's slot, skipping the host so the host
     * is never shown as ready. An empty ready name here matches empty seats (named ""), unlike
     * updatePlayerStatus, which skips empty names.
     */
    public static void updatePlayerReady(String[] readyPlayers, String[] userName, boolean[] readyArray, String host) {
        for (int i = 0; i < 4; i++)
            readyArray[i] = false;
        if (readyPlayers != null) {
            for (int i = 0; i < readyPlayers.length; i++) {
                for (int j = 0; j < 4; j++) {
                    if (readyPlayers[i].equals(userName[j]) && !host.equals(userName[j])) {
                        readyArray[j] = true;
                        break;
                    }
                }
            }
        }

    }

    /**
     * Same matching as updatePlayerReady but with 1/0 int flags, and empty ready names are skipped
     * explicitly.
     */
    public static void updatePlayerStatus(String[] readyPlayers, String[] userName, int[] readyArray, String host) {
        for (int i = 0; i < 4; i++)
            readyArray[i] = 0;

        if (readyPlayers != null) {
            for (int i = 0; i < readyPlayers.length; i++) {
                for (int j = 0; j < 4; j++) {
                    if (readyPlayers[i].equals("")) {

                    } else if (readyPlayers[i].equals(userName[j]) && !host.equals(userName[j])) {
                        readyArray[j] = 1;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same as the overload above, but without excluding the host.
     */
    public static void updatePlayerStatus(String[] readyPlayers, String[] userName, int[] readyArray) {
        for (int i = 0; i < 4; i++)
            readyArray[i] = 0;

        if (readyPlayers != null) {
            for (int i = 0; i < readyPlayers.length; i++) {
                for (int j = 0; j < 4; j++) {
                    if (readyPlayers[i].equals("")) {
                    } else if (readyPlayers[i].equals(userName[j])) {
                        readyArray[j] = 1;
                        break;
                    }
                }
            }
        }
    }

    /**
     * newMoney runs parallel to players. Names that match no seat are ignored, and a null players
     * array leaves money unchanged.
     */
    public static void updatePlayerMoney(String[] players, String[] username, long[] newMoney, long[] money) {
        if (players != null) {
            for (int i = 0; i < players.length; i++) {
                for (int j = 0; j < 4; j++) {
                    if (players[i].equals(username[j])) {
                        money[j] = newMoney[i];
                        break;
                    }
                }
            }
        }
    }

    /**
     * Deducts the bet from every occupied seat with no lower bound, so a balance can go negative.
     */
    public static void updatePlayerMoney(String[] username, long[] money, long betMoney) {
        for (int position = 0; position < 4; position++) {
            if (!username[position].equals("")) {
                money[position] = money[position] - betMoney;
            }
        }
    }

    public static void getRemainCard(Vector<int[]> vectors) {

        int[] cards;
        switch (vectors.size()) {
            case 1:
                cards = new int[vectors.get(0).length];
                for (int i = 0; i < vectors.get(0).length; i++) {
                    cards[i] = vectors.get(0)[i];
                }
                break;
            case 2:
                cards = new int[vectors.get(0).length];
                for (int i = 0; i < vectors.get(0).length; i++) {
                    cards[i] = vectors.get(0)[i];
                }

                break;
            default:
                break;
        }
        return;
    }

    /**
     * Returns the array stored at num itself, so changes show in the vector; an out-of-range num
     * throws.
     */
    public static int[] getPlayerRemainCard(Vector<int[]> vectors, int num) {
        return vectors.get(num);
    }

    /**
     * Null gives "", a numeric string is incremented ("41" gives "42"), and a non-numeric string
     * comes back unchanged because the parse failure is swallowed. "2147483647" wraps to
     * "-2147483648".
     */
    public static String stringPlusOne(String id) {

        if (id == null) {
            id = "";
        } else {
            try {
                int num = Integer.parseInt(id);
                num++;
                id = "" + num;
            } catch (Exception e) {

            }
        }
        return id;
    }

    /**
     * Compares the current configuration locale's string form with the requested one. If they are
     * equal, nothing changes and false is returned. Otherwise it sets the JVM default and the
     * resources' configuration, saves the value under "language" in the "com.cydaro" preferences,
     * and returns true.
     */
    public static boolean setDefaultLocale(Context context, String locale) {
        boolean changed = false;
        Configuration config = context.getResources().getConfiguration();
        Log.v(TAG, "config.locale.toString()= " + config.locale.toString());
        Log.v(TAG, "my locale= " + locale);
        if (!config.locale.toString().equals(locale)) {
            Locale locJa = new Locale(locale);
            Locale.setDefault(locJa);
            config.locale = locJa;

            DisplayMetrics metric = context.getResources().getDisplayMetrics();
            context.getResources().updateConfiguration(config, metric);
            MGPreferences.saveStringPref(context, "com.cydaro", "language", locale);
            changed = true;
        }
        return changed;
    }

    /**
     * Keys 910–916 map to 0–6 and keys 917–919 all map to 7; any other key leaves -1.
     */
    public static String[] getSMSFunc(int key, String pm) {
        String[] result = new String[2];
        int telCode = -1;
        switch (key) {
            case 910:
                telCode = 0;
                break;
            case 911:
                telCode = 1;
                break;
            case 912:
                telCode = 2;
                break;
            case 913:
                telCode = 3;
                break;
            case 914:
                telCode = 4;
                break;
            case 915:
                telCode = 5;
                break;
            case 916:
                telCode = 6;
                break;
            case 917:
                telCode = 7;
                break;
            case 918:
                telCode = 7;
                break;
            case 919:
                telCode = 7;
                break;
            default:
                break;

        }
        // Splits pm at four characters from the end. With pm "SEND8755" and key 912, result[0] is
        // "SEND" and result[1] is "8"+"2"+"55" = "8255". An unknown key gives "8-155", and a pm
        // shorter than four characters throws.
        result[0] = pm.substring(0, pm.length() - 4);
        String num = pm.substring(pm.length() - 4);
        result[1] = "" + num.charAt(0) + telCode + num.substring(num.length() - 2);
        return result;
    }

    /**
     * Returns the text before the first '@', or the whole string when there is no '@'.
     */
    public static String getChatName(String str) {
        String[] arrStr = str.split("@");
        return arrStr[0];
    }

    /**
     * Sends a profile request for the local user as a JSON command through the XMPP singleton.
     */
    public static void profileRequest(Context ctx) {
        ProfileInfoRequest profile = new ProfileInfoRequest();
        profile.setUserName(MGConstant.TEST_USERNAME);
        MGXmppSingleton.getInstance().sendCommand(ctx, "RQ5", Message.Type.com,
                profile.toJSON());
    }

    /**
     * Requests the table list for the game and room currently stored in MGConstant.
     */
    public static void tableRequest(Context ctx) {
        int roomId = MGConstant.ROOM_ID;
        String mGameId = MGConstant.GAME_ID;
        GetTablesRequest tableRequest = new GetTablesRequest(mGameId, roomId);
        MGXmppSingleton.getInstance().sendCommand(ctx, "RQ4", Message.Type.com,
                tableRequest.toJSON());
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset.
     * BigInteger(1, …) reads the digest as positive but drops leading zero digits, which the loop
     * restores. If MD5 is unavailable, the exception message is returned instead of a hash.
     */
    public static String getMD5(String data) {
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.reset();
            m.update(data.getBytes());
            BigInteger bigInt = new BigInteger(1, m.digest());
            String hashtext = bigInt.toString(16);
            // Now we need to zero pad it if you actually want the full 32 chars.
            while (hashtext.length() < 32) {
                hashtext = "0" + hashtext;
            }
            return hashtext;
        } catch (NoSuchAlgorithmException err) {
            err.printStackTrace();
            return err.getMessage();
        }
    }

    /**
     * Builds the list of conversation partners, each as {name, avatar}, in order of first
     * appearance. An optional first entry is placed ahead of them.
     */
    public static ArrayList<String[]> getUserList(String first, String avatar) {
        Boolean already;
        ArrayList<String[]> name = new ArrayList<String[]>();
        if (first != null) {
            String[] temp = {first, avatar};
            name.add(temp);
        }

        for (int i = 0; i < itemMessage.size(); i++) {
            already = false;
            String newName;
            // The partner is the recipient when the local user sent the message, otherwise the
            // sender.
            if (itemMessage.get(i).getFrom().equals(MGConstant.TEST_USERNAME)) {
                newName = itemMessage.get(i).getTo();
            } else {
                newName = itemMessage.get(i).getFrom();
            }

            for (int j = 0; j < name.size(); j++) {
                if (name.get(j)[0].equals(newName)) {
                    already = true;
                    // A duplicate partner takes the avatar from a later message only while it has
                    // none yet, so the earliest non-null avatar wins.
                    if (name.get(j)[1] == null)
                        name.get(j)[1] = itemMessage.get(i).getAvatar();
                    break;
                }
            }

            if (!already) {
                String[] temp = {newName, itemMessage.get(i).getAvatar()};
                name.add(temp);
            }
        }
        return name;
    }

    /**
     * With no hide list, returns the partner of the first message. Otherwise returns the partner
     * of the first message whose sender and recipient are both outside hideUsers, ignoring hide
     * entries equal to the local user so the user never hides their own messages. An empty list,
     * or every message hidden, gives "".
     */
    public static String getFirstMessageAcc(ArrayList<ItemMessage> mesgList, String[] hideUsers) {
        String firstAccount = "";

        if (mesgList.size() > 0) {
            if (hideUsers == null) {
                if (!mesgList.get(0).getFrom().equals(MGConstant.TEST_USERNAME)) {
                    firstAccount = mesgList.get(0).getFrom();
                } else {
                    firstAccount = mesgList.get(0).getTo();
                }
            } else {
                boolean hide;
                for (int i = 0; i < mesgList.size(); i++) {
                    hide = false;
                    for (int j = 0; j < hideUsers.length; j++) {
                        if (!hideUsers[j].equals(MGConstant.TEST_USERNAME)
                                && (mesgList.get(i).getFrom().equals(hideUsers[j]) || mesgList.get(i).getTo()
                                .equals(hideUsers[j]))) {
                            hide = true;
                            break;
                        }
                    }
                    if (!hide) {
                        if (!mesgList.get(i).getFrom().equals(MGConstant.TEST_USERNAME)) {
                            firstAccount = mesgList.get(i).getFrom();
                        } else {
                            firstAccount = mesgList.get(i).getTo();
                        }
                        break;
                    }

                }
            }
        }
        return firstAccount;
    }

    /**
     * For each message involving nameSe, adds who spoke it: the local user when it was sent to
     * nameSe, nameSe when they sent it. getFilterContentList selects the same messages but skips
     * null contents, so the two lists align index by index only while every matching message has
     * content.
     */
    public static ArrayList<String> getFilterNameList(ArrayList<ItemMessage> mesgList, String nameSe) {
        ArrayList<String> nameList = new ArrayList<String>();

        for (int i = 0; i < mesgList.size(); i++) {
            if (mesgList.get(i).getTo().equals(nameSe)) {
                nameList.add(MGConstant.TEST_USERNAME);
            } else if (mesgList.get(i).getFrom().equals(nameSe)) {
                nameList.add(nameSe);
            }
        }
        return nameList;
    }

    /**
     * Collects the non-null contents of every message sent to or from nameSe, in stored order.
     */
    public static ArrayList<String> getFilterContentList(ArrayList<ItemMessage> mesgList, String nameSe) {
        ArrayList<String> contentList = new ArrayList<String>();

        for (int i = 0; i < mesgList.size(); i++) {
            if (mesgList.get(i).getTo().equals(nameSe) || mesgList.get(i).getFrom().equals(nameSe)) {
                if (mesgList.get(i).getContent() != null) {
                    contentList.add(mesgList.get(i).getContent());
                }
            }
        }
        return contentList;
    }

    /**
     * Clears the flag that joinGame sets and passes SOUND_SCREEN_DISA to a MediaManage wrapping
     * the shared media player.
     */
    public static void leaveTable(Context ctx) {
        MGConstant.IS_IN_TABLE = false;
        MediaManage media = new MediaManage(ctx, MediaManage.getMediaPlayer());
        media.soundControl(MGConstant.SOUND_SCREEN_DISA);
    }

    /**
     * Sets both chat flags so chatReceive sends incoming messages to MessageActivity, then opens
     * it with "username" and "avatar" extras.
     */
    public static void openMessage(Context ctx, String messageTo, String userAvatar) {
        Log.e("MGHelpMethods", "playername= " + messageTo);
        MGConstant.IS_CHAT = true;
        MGConstant.IS_MESSAGE = true;
        Intent intent = new Intent(ctx, MessageActivity.class);
        intent.putExtra("username", messageTo);
        intent.putExtra("avatar", userAvatar);
        ctx.startActivity(intent);
    }

    /**
     * Passes only the hide list and leaves the chat flags untouched.
     */
    public static void openMessage(Context ctx, String[] hideUsers) {
        Intent intent = new Intent(ctx, MessageActivity.class);
        intent.putExtra("hide_user", hideUsers);
        ctx.startActivity(intent);
    }

    /**
     * Rebuilds the partner list from itemMessage on every call, so its cost grows with stored
     * messages. It is true only when the partner exists and has a non-null avatar.
     */
    public static boolean hasChatAvatar(String from) {
        boolean hasAvatar = false;
        ArrayList<String[]> userList = MGHelpMethods.getUserList(null, null);
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i)[0].equals(from)) {
                if (userList.get(i)[1] != null) {
                    hasAvatar = true;
                }
                break;
            }

        }
        return hasAvatar;
    }

    /**
     * Sets the avatar only on the first message with that partner. That is enough because
     * getUserList takes its avatar from the earliest message that has one.
     */
    public static void updateChatUserAvatar(String user, String avatar) {
        String name;
        for (int i = 0; i < itemMessage.size(); i++) {
            if (itemMessage.get(i).getFrom().equals(MGConstant.TEST_USERNAME)) {
                name = itemMessage.get(i).getTo();
            } else {
                name = itemMessage.get(i).getFrom();
            }
            if (name.equals(user)) {
                Log.e(TAG, " name = " + name);
                itemMessage.get(i).setAvatart(avatar);
                break;
            }
        }
    }

    /**
     * Counts only unread messages that came from user; outgoing messages are ignored.
     */
    public static int getUnreadCount(String user) {
        String name;
        int count = 0;
        for (int i = 0; i < itemMessage.size(); i++) {
            if (itemMessage.get(i).getFrom().equals(MGConstant.TEST_USERNAME)) {
                name = itemMessage.get(i).getTo();
            } else {
                name = itemMessage.get(i).getFrom();
                if (name.equals(user) && !itemMessage.get(i).isRead()) {
                    count++;
                }
            }
        }


        Log.e(TAG, "count = " + count);
        return count;
    }

    /**
     * A null list returns the global counter. Otherwise it counts unread incoming messages whose
     * sender is not in users.
     */
    public static int getUnreadCountInTable(String[] users) {
        int count;
        if (users != null) {
            count = 0;
            for (int i = 0; i < itemMessage.size(); i++) {

                if (!itemMessage.get(i).getFrom().equals(MGConstant.TEST_USERNAME) && !itemMessage.get(i).isRead()) {

                    boolean hide = false;
                    for (int j = 0; j < users.length; j++) {
                        if (users[j].equals(itemMessage.get(i).getFrom())) {
                            hide = true;
                        }
                    }

                    if (!hide) {
                        count++;
                    }
                }
            }
            Log.e(TAG, "count = " + count);
        } else {
            count = MGConstant.NUM_MESG_COUNT;
        }
        return count;

    }

    /**
     * Marks every unread message from user as read and returns how many were marked.
     */
    public static int setMessageRead(Context ctx, String user) {
        String name;
        int count = 0;

        for (int i = 0; i < itemMessage.size(); i++) {
            ItemMessage item = itemMessage.get(i);
            Log.e(TAG, "from= " + item.getFrom());
            if (item.getFrom().equals(MGConstant.TEST_USERNAME)) {
                name = item.getFrom();
            } else {
                name = item.getFrom();
                if (name.equals(user) && !item.isRead()) {
                    Log.e(TAG, "read message of user = " + name);
                    item.setRead(true);
                    // A non-zero id marks a server-stored offline message. The request is sent
                    // once, then the id is zeroed so neither this method nor modifyMessage sends
                    // it again.
                    if (item.getId() != 0) {
                        Log.e(TAG, "offline  message modify = " + user + " " + item.getId() + " "
                                + item.getContent());
                        ModifyMessageRequest request = new ModifyMessageRequest(item.getId(), MGConstant.TEST_USERNAME);

                        MGXmppSingleton.getInstance().sendCommand(ctx, "RQ42",
                                Message.Type.com, request.toJSON());
                        item.setId(0);
                    }
                    count++;
                }
            }

        }
        // The global unread counter drops by the number just marked, with no lower bound.
        MGConstant.NUM_MESG_COUNT = MGConstant.NUM_MESG_COUNT - count;
        return count;
    }

    /**
     * Fetches the body with GET and returns it decoded as UTF-8. The status code is only logged,
     * but for codes of 400 and above getInputStream throws before is is set, so the method returns
     * null.
     */
    public static String loadUrl(String myurl) throws Exception {
        InputStream is = null;
        String content;
        try {
            URL url = new URL(myurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // Starts the query
            conn.connect();
            int response = conn.getResponseCode();
            Log.d(TAG, "The response is: " + response);

            is = conn.getInputStream();

            content = readIt(is, conn.getContentLength());
            Log.e(TAG, "content= " + content);
        } catch (Throwable e) {
            // Failures after the stream is open are rethrown, earlier ones yield no content
            if (is != null) {
                is.close();
                throw e;
            }
            return null;
        }
        // Makes sure that the InputStream is closed after the app is
        // finished using it.
        if (is != null) {
            is.close();
        } else {
            content = null;
        }
        return content;
    }

    /**
     * Reads to end of stream in 1024-character UTF-8 chunks regardless of len. The caller owns and
     * closes the stream.
     */
    public static String readIt(InputStream stream, int len) throws IOException, UnsupportedEncodingException {
        InputStreamReader reader = null;
        reader = new InputStreamReader(stream, "UTF-8");
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[1024];
        int count;
        while ((count = reader.read(buffer)) != -1) {
            builder.append(buffer, 0, count);
        }
        return builder.toString();
    }

    /**
     * Builds the activation-check URL. The key is the MD5 hex of "Android", the lowercased user
     * and a fixed suffix, so the key ignores case while the UserName parameter keeps the original
     * spelling.
     */
    public static String getActivateUserCheck(String user) {
        String url = "http://game-portal.example/payment/services/checkActivateUser.php?UserName=";
        url += user;
        url += "&ClientOS=Android&CheckKey=";

        String checkKey = "Android" + user.toLowerCase() + "YOUR_CHECK_KEY_SECRET";
        checkKey = MGHelpMethods.getMD5(checkKey);
        url += checkKey;
        return url;
    }

    /**
     * Stores only the unread messages from the response, each raising the global counter and
     * keeping its server id for setMessageRead or modifyMessage. The avatar check runs after the
     * new item (with no avatar) is added, so it succeeds only if an earlier message with that
     * partner had one. Otherwise, with a non-null context, a friend-info request is sent.
     */
    public static void offlineMessage(Context ctx, GetMessagesResponse response) {
        if (response != null) {
            Vector<com.quanedor.data.Message> mesgList = response.getMessages();
            if (mesgList != null) {
                int size = mesgList.size();
                for (int i = 0; i < size; i++) {
                    com.quanedor.data.Message mesg = mesgList.get(i);
                    if (mesg != null) {
                        if (!mesg.isRead) {
                            MGConstant.NUM_MESG_COUNT++;
                            ItemMessage item = new ItemMessage();
                            item.setFrom(MGHelpMethods.getChatName(mesg.messageFrom));
                            item.setTo(MGHelpMethods.getChatName(mesg.userName));
                            item.setContent(mesg.message);
                            item.setRead(mesg.isRead);
                            item.setId(mesg.id);
                            itemMessage.add(item);
                            boolean hasAvatar = MGHelpMethods.hasChatAvatar(item.getFrom());
                            if (!hasAvatar) {

                                if (ctx != null) {
                                    GetFriendInfoRequest request = new GetFriendInfoRequest(item.getFrom());
                                    MGXmppSingleton.getInstance().sendCommand(ctx, "RQ64",
                                            Message.Type.com, request.toJSON());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores a live message and updates unread state. It requests the sender's avatar if unknown,
     * then refreshes whichever screen is showing.
     */
    public static void chatReceive(Context ctx, String from, String to, String mesgBoy) {
        ItemMessage item = new ItemMessage();
        item.setFrom(MGHelpMethods.getChatName(from));
        item.setTo(MGHelpMethods.getChatName(to));
        item.setContent(mesgBoy);
        MGHelpMethods.itemMessage.add(item);

        // Messages whose sender is the local user are stored but not counted as unread.
        if (!MGHelpMethods.getChatName(from).equals(MGConstant.TEST_USERNAME)) {
            MGConstant.NUM_MESG_COUNT++;
            Log.e(TAG, "save count = " + MGConstant.NUM_MESG_COUNT);

        }

        boolean hasAvatar = MGHelpMethods.hasChatAvatar(item.getFrom());
        if (!hasAvatar) {
            GetFriendInfoRequest request = new GetFriendInfoRequest(item.getFrom());

            MGXmppSingleton.getInstance().sendCommand(ctx, "RQ64", Message.Type.com,
                    request.toJSON());
        }

        // Both flags are set by the two-argument openMessage. The message screen is refreshed only
        // when the avatar is already known; otherwise, with IS_MESSAGE unset, the chat popup gets
        // the text.
        if (MGConstant.IS_CHAT) {
            if (MGConstant.IS_MESSAGE) {
                if (hasAvatar) {
                    MessageActivity.getMessage().updateChat(item.getFrom());
                }
            } else {
                ChatPopup.getChatPoup().updateChat(MGHelpMethods.getChatName(from), mesgBoy); // UI
            }
        } else {
            // When no chat is open, only the activity matching MGConstant.SCREEN is told to update
            // its badge. An unknown screen value is reset to 0 and nothing is notified.
            Log.v(TAG, "MESSAGE NOTIFI " + MGConstant.SCREEN);
            // Notify the screen currently shown
            if (MGConstant.SCREEN == MGConstant.SCREEN_CHOOSE_GAME) {
                ChooseGameActivity.getChoseGame().updateMesgNoti();
            } else if (MGConstant.SCREEN == MGConstant.SCREEN_ROOMTYPE_GAME) {
                ChooseRoomTypeActivity.getChooseRoomType().updateMesgNoti();
            } else if (MGConstant.SCREEN == MGConstant.SCREEN_ROOM_GAME) {
                ChooseRoomActivity.getChooseRoom().updateMesgNoti();
            } else if (MGConstant.SCREEN == MGConstant.SCREEN_TABLE_GAME) {
                ChooseTableActivity.getChooseTable().updateMesgNoti();
            } else if (MGConstant.SCREEN == MGConstant.SCREEN_TLMN_GAME) {
                TLMNPlayGameActivity.getTLMNGame().updateMesgNoti();
            } else if (MGConstant.SCREEN == MGConstant.SCREEN_BACAY_GAME) {
                BaCayPlayGameActivity.getBaCayGame().updateMesgNoti();
            } else if (MGConstant.SCREEN == MGConstant.SCREEN_CAO_GAME) {
                CaoPlayGameActivity.getCaoGame().updateMesgNoti();
            } else if (MGConstant.SCREEN == MGConstant.SCREEN_PHOM_GAME) {
                PhomPlayGameActivity.getPhomPlay().updateMesgNoti();
            } else {
                MGConstant.SCREEN = 0;
            }

        }
    }

    /**
     * For each stored message from username that still has a server id, sends the modify request
     * naming username (setMessageRead names the local user) and zeroes the id. Read flags and the
     * counter are unchanged, and a null context does nothing.
     */
    public static void modifyMessage(Context ctx, String username) {
        Log.e(TAG, "modify message");
        if (ctx != null) {
            Log.e(TAG, " message size = " + MGHelpMethods.itemMessage);
            Log.e(TAG, " out: username = " + username);
            for (int i = 0; i < MGHelpMethods.itemMessage.size(); i++) {
                Log.e(TAG, " itemMessage.get(i).getFrom() = " + MGHelpMethods.itemMessage.get(i).getFrom());
                if (MGHelpMethods.itemMessage.get(i).getFrom().equals(username)) {
                    ItemMessage mesg = MGHelpMethods.itemMessage.get(i);
                    Log.e(TAG, "id = " + mesg.getId());
                    if (mesg.getId() != 0) {
                        Log.e(TAG, "offline  message modify = " + username + " " + mesg.getId() + " "
                                + mesg.getContent());
                        ModifyMessageRequest request = new ModifyMessageRequest(mesg.getId(), username);
                        MGXmppSingleton.getInstance().sendCommand(ctx, "RQ42",
                                Message.Type.com, request.toJSON());
                        mesg.setId(0);
                    }
                }
            }
        }

    }

    /**
     * On a new turn, the turn holder gets 2 and every other slot 3, empty seats included.
     * Otherwise only the turn holder (2) and the acting user (status) change. If both names are
     * the same, the turn branch wins and 2 is kept.
     */
    public static void updateUserStatus(String[] users, String turn, String actUser, int[] ArrStatus, int status,
                                        boolean isNewTurn) {
        int len = users.length;
        if (isNewTurn) {
            for (int i = 0; i < len; i++) {
                if (turn.equals(users[i])) {
                    ArrStatus[i] = 2;
                } else {
                    ArrStatus[i] = 3;
                }
            }

        } else {

            for (int i = 0; i < len; i++) {
                if (turn.equals(users[i])) {
                    ArrStatus[i] = 2;
                } else if (actUser.equals(users[i])) {
                    ArrStatus[i] = status;
                }
            }
        }
    }

    /**
     * Sends the matching find-and-join request for the local user and room kind. QUICK_SELECT is
     * set only for TLMN and PHOM, and an unknown game id sends nothing.
     */
    public static void DoAutoJoin(Context ctx, String gameId, int roomKind) {
        if (gameId.equals("TLMN")) {
            MGConstant.QUICK_SELECT = 650;
            TLMNRequestFindAndJoinTableRequest autoJoin = new TLMNRequestFindAndJoinTableRequest(
                    MGConstant.TEST_USERNAME, roomKind);

            MGXmppSingleton.getInstance().sendCommand(ctx, "RQ139",
                    Message.Type.tlmn, autoJoin.toJSON());
        } else if (gameId.equals("CAO")) {
            CaoRequestFindAndJoinTableRequest autoJoin = new CaoRequestFindAndJoinTableRequest(
                    MGConstant.TEST_USERNAME, roomKind);

            MGXmppSingleton.getInstance().sendCommand(ctx, "RQ189",
                    Message.Type.baicao, autoJoin.toJSON());
        } else if (gameId.equals("PHOM")) {
            MGConstant.QUICK_SELECT = 651;
            PhomRequestFindAndJoinTableRequest autoJoin = new PhomRequestFindAndJoinTableRequest(
                    MGConstant.TEST_USERNAME, roomKind);

            MGXmppSingleton.getInstance().sendCommand(ctx, "RQ159",
                    Message.Type.phom, autoJoin.toJSON());
        } else if (gameId.equals("BACAY")) {
            BaCayRequestFindAndJoinTableRequest autoJoin = new BaCayRequestFindAndJoinTableRequest(
                    MGConstant.TEST_USERNAME, roomKind);
            MGXmppSingleton.getInstance().sendCommand(ctx, "RQ209",
                    Message.Type.bacay, autoJoin.toJSON());
        }

    }

    /**
     * Pushes the cached profile's money to the current activity's header. The activity is matched
     * by lowercase simple class name, so other screens, or a missing profile or account, leave
     * everything unchanged.
     */
    public static void updateHeaderCoin(Context ctx) {
        if (ctx != null) {
            Activity activity = ((MyApp) ctx.getApplicationContext()).getCurrentActivity();
            if (activity != null) {
                if (activity.getClass() != null) {
                    String name = activity.getClass().getSimpleName();
                    Log.e(TAG, "activity name = " + name);
                    if (name != null) {
                        GetProfileResponse res = GeneralCommand.getMGCommon()
                                .getGetProfileResponse();
                        if (res != null && res.getAccount() != null) {
                            if (name.toLowerCase(Locale.US).equals("choosegameactivity")) {
                                ChooseGameActivity.getChoseGame().updateHeader(res.getAccount().money);
                            } else if (name.toLowerCase(Locale.US).equals("chooseroomactivity")) {
                                ChooseRoomActivity.getChooseRoom().setCoin(res.getAccount().money);
                            } else if (name.toLowerCase(Locale.US).equals("chooseroomtypeactivity")) {
                                ChooseRoomTypeActivity.getChooseRoomType().setCoin(res.getAccount().money);
                            } else if (name.toLowerCase(Locale.US).equals("choosetableactivity")) {
                                ChooseTableActivity.getChooseTable().setCoin(res.getAccount().money);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns the larger of the top and bottom gaps between the decor view and the visible frame.
     * For example, outer top 0 and usable top 48 give 48; outer bottom 1920 and usable bottom 1776
     * give 144, which replaces it.
     */
    public static int getStatusBarBottomHeight(Activity atc) {
        int statusBar = 0;

        Rect outerRect = new Rect();
        Rect usableRect = new Rect();


        Window window = atc.getWindow();
        window.getDecorView().getGlobalVisibleRect(outerRect);
        window.getDecorView().getWindowVisibleDisplayFrame(usableRect);

        statusBar = usableRect.top - outerRect.top;

        Log.d(TAG, "outer bottom = " + outerRect.bottom + " use bot = "
                        + usableRect.bottom + "\nscreen height = " + MGViewUtils.getHeightScreen(atc)
                        + "\nuser height = " + usableRect.height() + "\nstatus bar identifier = "
                        + MGViewUtils.getStatusBarHeight(atc));

        // Use the bottom gap when it is larger than the top one
        if ((outerRect.bottom - usableRect.bottom) > statusBar) {
            statusBar = (outerRect.bottom - usableRect.bottom);
        }

        return statusBar;
    }

    /**
     * Only the top gap, with any negative result clamped to 0.
     */
    public static int getStatusBarTopHeight(Activity atc) {
        int statusBar = 0;
        Rect outerRect = new Rect();
        Rect usableRect = new Rect();
        Window window = atc.getWindow();
        window.getDecorView().getGlobalVisibleRect(outerRect);
        window.getDecorView().getWindowVisibleDisplayFrame(usableRect);
        statusBar = usableRect.top - outerRect.top;
        if (statusBar <= 0) {
            statusBar = 0;
        }
        return statusBar;
    }

}
