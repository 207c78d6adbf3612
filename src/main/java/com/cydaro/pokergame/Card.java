/*
 * Shows one playing card as a RelativeLayout whose position lives in its own mX and mY fields
 * rather than the view's translation; resetLayout turns that position and the scale factor into
 * LayoutParams margins and size. The moveCard overloads play a 150 ms translate animation by the
 * offset between source and destination. When the animation ends they store the destination,
 * relayout and clear mMoveStatus. Static helpers map card values 12 to 63 to face drawables, build
 * cards from ids, and lay out rows of cards centred on screen, with every size taken from
 * getCardSize.
 */
package com.cydaro.pokergame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.cydaro.R;
import com.cydaro.application.MGConstant;
import com.cydaro.utils.MGHelpMethods;
import com.cydaro.utils.MGViewUtils;

import java.util.ArrayList;
import java.util.Vector;

public class Card extends RelativeLayout {

	private static final String TAG = "Card";
	private int mResId;
	/**
	 * Left and top position in pixels, written into the layout margins by resetLayout; getX and
	 * setX read and write these instead of the view's own position.
	 */
	private float mX, mY;
	private int mCardKind;
	private int mCardValue;
	private Context mContext;
	private LayoutParams lp = null;
	private boolean mScale = false;
	/**
	 * Multiplier applied to the measured card size: 1 normally, MGConstant.CARD_SCALE while mScale
	 * is true.
	 */
	private float mScaleValue = 1;
	/**
	 * True while a translate animation runs; two of the moveCard overloads refuse to start while
	 * it is set.
	 */
	private boolean mMoveStatus = false;
	// status will be choose
	private boolean mChooseStatus = false;
	// disable
	private boolean mDisableStatus = false;
	// degree
	private float degree = 0;

	/**
	 * Leaves mContext unset and does not call resetLayout, so this card gets no layout params
	 * here.
	 */
	public Card(Context context) {
		super(context);
	}

	public Card(Context context, int id, float x, float y) {
		super(context);
		mContext = context;
		mX = x;
		mY = y;
		resetLayout();
	}

	public Card(Context context, int id, float x, float y, int resId) {
		super(context);
		mContext = context;
		mX = x;
		mY = y;
		mResId = resId;
		resetLayout();
	}

	public Card(Context context, int id, float x, float y, int resId,
			boolean scale) {
		super(context);
		mContext = context;
		mX = x;
		mY = y;
		mResId = resId;

		// The scale is set before resetLayout so the first layout params already use the scaled
		// size.
		if (scale) {
			mScale = true;
			mScaleValue = MGConstant.CARD_SCALE;
		}

		resetLayout();
	}

	public Card(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Card(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean getScale() {
		return mScale;
	}

	public float getScaleValue() {
		return mScaleValue;
	}

	public void setCardValue(int cardValue) {
		this.mCardValue = cardValue;
	}

	public int getCardValue() {
		return this.mCardValue;
	}

	public void setCardKind(int cardKind) {
		this.mCardKind = cardKind;
	}

	public int getCardKind() {
		return this.mCardKind;
	}

	/**
	 * setDisableStatus
	 * 
	 * @param value
	 */
	public void setDisableStatus(boolean value) {
		mDisableStatus = value;
	}

	public boolean getDisableStatus() {
		return mDisableStatus;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * 
	 * @param srcX
	 * @param srcY
	 * @param destX
	 * @param destY
	 *            the distance from a place to other place
	 */
	public void moveCard(float srcX, float srcY, float destX, float destY) {
		// Disabled cards ignore every move request.
		if (getDisableStatus())
			return;

		// A move already under way wins; this call is dropped rather than queued.
		if (mMoveStatus)
			return;

		AnimationSet animation = new AnimationSet(true);
		// Offsets are relative to the current spot: moving from (100,200) to (160,180) animates by
		// +60 and -20.
		TranslateAnimation translateAnimation = new TranslateAnimation(0,
				destX - srcX, 0, destY - srcY);

		translateAnimation.setInterpolator(new LinearInterpolator());
		translateAnimation.setDuration(150);
		animation.addAnimation(translateAnimation);
		final float finalX = destX;
		final float finalY = destY;

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// clear old animation for card
				clearAnimation();
				// reset the postion for card
				setX(finalX);
				setY(finalY);
				// The animation does not fill after, so the card would be drawn back at its old
				// place; moving the margins to the destination here keeps it there.
				resetLayout();
				mMoveStatus = false;
			}
		});

		// Set before starting so a second call made during the 150 ms is rejected.
		mMoveStatus = true;

		startAnimation(animation);
	}

	/**
	 * 
	 * @param srcX
	 * @param srcY
	 * @param destX
	 * @param destY
	 *            the distance from a place to other place
	 * @param scale
	 *            the boolean status to set the card size
	 */
	public void moveCard(float srcX, float srcY, float destX, float destY,
			boolean scale) {
		if (getDisableStatus())
			return;

		// The new scale takes effect only at the end of the animation, when resetLayout resizes
		// the card.
		if (mScale != scale) {
			if (scale) {
				mScaleValue = MGConstant.CARD_SCALE;
			} else {
				mScaleValue = 1;
			}
			mScale = scale;
		}

		// Unlike the other two overloads, this one does not check mMoveStatus, so it can start
		// while another move is running.
		AnimationSet animation = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(0,
				destX - srcX, 0, destY - srcY);
		translateAnimation.setDuration(150);
		animation.addAnimation(translateAnimation);
		final float finalX = destX;
		final float finalY = destY;

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// clear old animation for card
				clearAnimation();
				// reset the postion for card after move
				setX(finalX);
				setY(finalY);
				resetLayout();
				mMoveStatus = false;
			}
		});

		mMoveStatus = true;

		startAnimation(animation);
	}

	/**
	 * set rotate for card
	 * 
	 * @param fromDegrees
	 * @param toDegrees
	 */
	public void rotate(float fromDegrees, float toDegrees) {
		if (getDisableStatus())
			return;

		// Clearing first drops any running or filled animation, so the rotation starts from the
		// view's plain state.
		clearAnimation();

		RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees,
				toDegrees, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);

		rotateAnimation.setInterpolator(new LinearInterpolator());
		// One millisecond with fillAfter makes the turn effectively instant and keeps the card
		// drawn rotated afterwards; the degree field is not updated here.
		rotateAnimation.setDuration(1);
		rotateAnimation.setFillAfter(true);
		this.startAnimation(rotateAnimation);
		resetLayout();
	}

	protected void rotateCard(float fromDegrees, float toDegrees) {

	}

	/*
	 * move the card to another place, then rotate it by the given degrees
	 */
	public void moveCard(float srcX, float srcY, float destX, float destY,
			final float degrees) {
		if (getDisableStatus())
			return;

		if (mMoveStatus)
			return;

		clearAnimation();

		AnimationSet animation = new AnimationSet(true);
		TranslateAnimation translateAnimation = new TranslateAnimation(0,
				destX - srcX, 0, destY - srcY);
		translateAnimation.setDuration(150);
		animation.addAnimation(translateAnimation);
		final float finalX = destX;
		final float finalY = destY;

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// clear old animation for card
				clearAnimation();
				// reset the postion for card after move
				setX(finalX);
				setY(finalY);
				// The rotation always starts from 0, so passing 90 turns the card a quarter turn
				// about its centre whatever the earlier degree was.
				RotateAnimation rotateAnimation = new RotateAnimation(0,
						degrees, Animation.RELATIVE_TO_SELF, 0.5F,
						Animation.RELATIVE_TO_SELF, 0.5F);
				rotateAnimation.setInterpolator(new LinearInterpolator());
				rotateAnimation.setDuration(150);
				rotateAnimation.setFillAfter(true);
				startAnimation(rotateAnimation);
				resetLayout();
				// The flag clears as the rotation starts, so a new move may begin while the card
				// is still turning.
				mMoveStatus = false;
				Card.this.degree = degrees;
			}
		});
		mMoveStatus = true;

		startAnimation(animation);
	}

	@Override
	public float getX() {
		// Returns the stored left position, not the view's drawn position, so it reflects setX
		// even before resetLayout runs.
		return mX;
	}

	@Override
	public void setX(float mX) {
		this.mX = mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setY(float mY) {
		this.mY = mY;
	}

	public boolean isMoveStatus() {
		return mMoveStatus;
	}

	public void setMoveStatus(boolean mMoveStatus) {
		this.mMoveStatus = mMoveStatus;
	}

	public boolean isChooseStatus() {
		return mChooseStatus;
	}

	public void setChooseStatus(boolean mChooseStatus) {
		this.mChooseStatus = mChooseStatus;
	}

	public float getDegree() {
		return degree;
	}

	public void setDegree(float degree) {
		this.degree = degree;
	}

	private void resetLayout() {
		// The card size is read fresh on each call, which decodes a bitmap each time.
		float[] cardSize = getCardSize(mContext);
		float cardW = cardSize[0];
		float cardH = cardSize[1];

		// Existing layout params must be RelativeLayout.LayoutParams, or the cast throws.
		lp = (LayoutParams) getLayoutParams();
		// if laypar is null create
		if (lp == null) {
			lp = new LayoutParams((int) cardW, (int) cardH);

			// create new layout params if params is null

			lp = new LayoutParams((int) cardW, (int) cardH);

			// Size is the measured card size times the scale: an 80 by 112 card at scale 0.5
			// becomes 40 by 56.
			lp.width = (int) (mScaleValue * cardW);
			lp.height = (int) (mScaleValue * cardH);

			// Positions are truncated, so an x of 120.7 becomes a left margin of 120.
			lp.leftMargin = (int) mX;
			lp.topMargin = (int) mY;
		} else {
			lp.leftMargin = (int) mX;
			lp.topMargin = (int) mY;
			lp.width = (int) (mScaleValue * cardW);
			lp.height = (int) (mScaleValue * cardH);
		}

		setLayoutParams(lp);

	}

	/**
	 * get card id
	 * 
	 * @param value
	 * @return resID
	 */
	public static int setCardId(int value) {
		// Maps card values 12 through 63, 52 values in all, to the drawable with the same number;
		// any other value matches no case and returns 0.
		int resID = 0;// needs to be initialized
		switch (value) {
		case 12:
			resID = R.drawable.card_12;
			break;
		case 13:
			resID = R.drawable.card_13;
			break;
		case 14:
			resID = R.drawable.card_14;
			break;
		case 15:
			resID = R.drawable.card_15;
			break;
		case 16:
			resID = R.drawable.card_16;
			break;
		case 17:
			resID = R.drawable.card_17;
			break;
		case 18:
			resID = R.drawable.card_18;
			break;
		case 19:
			resID = R.drawable.card_19;
			break;
		case 20:
			resID = R.drawable.card_20;
			break;
		case 21:
			resID = R.drawable.card_21;
			break;
		case 22:
			resID = R.drawable.card_22;
			break;
		case 23:
			resID = R.drawable.card_23;
			break;
		case 24:
			resID = R.drawable.card_24;
			break;
		case 25:
			resID = R.drawable.card_25;
			break;
		case 26:
			resID = R.drawable.card_26;
			break;
		case 27:
			resID = R.drawable.card_27;
			break;
		case 28:
			resID = R.drawable.card_28;
			break;
		case 29:
			resID = R.drawable.card_29;
			break;
		case 30:
			resID = R.drawable.card_30;
			break;
		case 31:
			resID = R.drawable.card_31;
			break;
		case 32:
			resID = R.drawable.card_32;
			break;
		case 33:
			resID = R.drawable.card_33;
			break;
		case 34:
			resID = R.drawable.card_34;
			break;
		case 35:
			resID = R.drawable.card_35;
			break;
		case 36:
			resID = R.drawable.card_36;
			break;
		case 37:
			resID = R.drawable.card_37;
			break;
		case 38:
			resID = R.drawable.card_38;
			break;
		case 39:
			resID = R.drawable.card_39;
			break;
		case 40:
			resID = R.drawable.card_40;
			break;
		case 41:
			resID = R.drawable.card_41;
			break;
		case 42:
			resID = R.drawable.card_42;
			break;
		case 43:
			resID = R.drawable.card_43;
			break;
		case 44:
			resID = R.drawable.card_44;
			break;
		case 45:
			resID = R.drawable.card_45;
			break;
		case 46:
			resID = R.drawable.card_46;
			break;
		case 47:
			resID = R.drawable.card_47;
			break;
		case 48:
			resID = R.drawable.card_48;
			break;
		case 49:
			resID = R.drawable.card_49;
			break;
		case 50:
			resID = R.drawable.card_50;
			break;
		case 51:
			resID = R.drawable.card_51;
			break;
		case 52:
			resID = R.drawable.card_52;
			break;
		case 53:
			resID = R.drawable.card_53;
			break;
		case 54:
			resID = R.drawable.card_54;
			break;
		case 55:
			resID = R.drawable.card_55;
			break;
		case 56:
			resID = R.drawable.card_56;
			break;
		case 57:
			resID = R.drawable.card_57;
			break;
		case 58:
			resID = R.drawable.card_58;
			break;
		case 59:
			resID = R.drawable.card_59;
			break;
		case 60:
			resID = R.drawable.card_60;
			break;
		case 61:
			resID = R.drawable.card_61;
			break;
		case 62:
			resID = R.drawable.card_62;
			break;
		case 63:
			resID = R.drawable.card_63;
			break;
		}

		return resID;
	}

	public static int[] getResIds(int[] values) {
		// The result matches the input element by element: an empty array gives an empty result,
		// and values outside 12 to 63 become 0.
		int[] resID = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			resID[i] = setCardId(values[i]);
		}

		return resID;
	}

	public void setCover(Card card, int type) {
		int resID = 0;
		// Acts on the card passed in, not on this one, though the new view is built with this
		// card's context.
		View view = new View(mContext);
		// Types 311 to 314 each add one cover child, so a second call adds another view on top;
		// any other type removes every child of the card, which takes covers off.
		switch (type) {
		case 311: {
			resID = R.drawable.cover_pink;
			view.setBackgroundResource(resID);
			card.addView(view);
			break;
		}

		case 312: {
			resID = R.drawable.cover_blue;
			view.setBackgroundResource(resID);
			card.addView(view);
			break;
		}

		case 313: {
			resID = R.drawable.cover_test;
			view.setBackgroundResource(resID);
			card.addView(view);
			break;
		}

		case 314: {
			resID = R.drawable.cover_yellow;
			view.setBackgroundResource(resID);
			card.addView(view);
			break;
		}
		default: {
			card.removeAllViews();
			break;
		}
		}

	}

	public static Card initCard(Context context, float X, float Y, int cardID,
			boolean scale) {
		// cardID is converted by MGHelpMethods.toPhomResId before the drawable lookup, while the
		// unconverted cardID is what gets stored as the card value.
		int resId = Card.setCardId(MGHelpMethods.toPhomResId(cardID));
		Card card = new Card(context, 0, X, Y, resId, scale);
		card.setBackgroundResource(resId);
		card.setCardValue(cardID);
		return card;
	}

	/**
	 * to top for array card
	 * 
	 * @param context
	 * @param ArrayCard
	 */
	public static void bringToFront(Context context, ArrayList<Card> ArrayCard) {
		// Each card goes to the top in list order, so the last card in the list ends up frontmost;
		// a null list does nothing.
		if (ArrayCard != null) {
			for (int index = 0; index < ArrayCard.size(); index++) {
				Card temp = ArrayCard.get(index);
				temp.bringToFront();
			}
		}
	}

	public static void showResultCard(Handler handler, RelativeLayout v,
			Context ctx, Vector remainningCard) {
		// Each element of remainningCard must be an int[] row of card values, or the cast below
		// throws.
		if (remainningCard != null) {
			// my height screen
			int heightScreen = MGViewUtils.getHeightScreen(ctx);
			int widthScreen = MGViewUtils.getWidthtScreen(ctx);
			float[] cardSize = Card.getCardSize(ctx);
			// Layout uses the scaled card size because every card built below is created with
			// scale true.
			cardSize[0] = cardSize[0] * MGConstant.CARD_SCALE;
			cardSize[1] = cardSize[1] * MGConstant.CARD_SCALE;
			float fracY = 0.5f;
			float fracX = 1f / 3;
			int size = remainningCard.size();

			// temp padding for card
			int cardPaddingY = (int) (heightScreen / 2 - cardSize[1]
					* ((size - 1) * fracY + 1) / 2 - cardSize[1] * 2 / 3);

			// Rows stack half a card height apart, and the stack is centred and then raised by two
			// thirds of a card. With screen height 1000, scaled card height 90 and 2 rows, the top
			// is 500 - 67.5 - 60, truncated to 372, so the rows sit at 372 and 417.
			for (int i = 0; i < size; i++) {
				int[] cards = (int[]) remainningCard.get(i);
				int len = cards.length;
				// Cards overlap so each shows a third of its width, making a row len/3 + 2/3 cards
				// wide. With screen width 800, scaled width 60 and 3 cards, the padding is 400 -
				// 50 = 350 and the cards sit at 350, 370 and 390.
				float temp = (len * fracX + (1f - fracX));
				int cardPaddingX = (int) (widthScreen / 2 - cardSize[0] * temp
						/ 2);

				for (int j = 0; j < len; j++) {
					float x = cardPaddingX + j * fracX * cardSize[0];
					float y = cardPaddingY + i * fracY * cardSize[1];
					final Card card = new Card(ctx, j, x, y, setCardId(cards[j]), true);

					card.setBackgroundResource(Card.setCardId(cards[j]));
					card.bringToFront();
					Runnable runnable = new Runnable() {

						@Override
						public void run() {
							v.addView(card);
						}
					};
					// Cards are built on the calling thread, but adding them to v is posted to the
					// handler's thread, so they appear in order once that thread runs the posts.
					handler.post(runnable);

				}
			}
		}

	}

	// get card size
	public static float[] getCardSize(Context ctx) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		// Decodes card_12 at a target density of 160 and then multiplies by the screen density, so
		// a 50 by 70 decode on a density 2.0 screen gives 100 by 140; every card is sized as
		// card_12.
		o.inTargetDensity = 160;
		Bitmap bmp = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.card_12, o);
		int w = (int) (bmp.getWidth() * ctx.getResources().getDisplayMetrics().density);
		int h = (int) (bmp.getHeight() * ctx.getResources().getDisplayMetrics().density);

		float[] size = { w, h };
		return size;
	}

}
