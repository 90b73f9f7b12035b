/*
 * Models a square playing surface with straight cushions and four pockets inset from the corners
 * of the inner rectangle. Sizes come from the shared dimension source through updateDimensions,
 * which rebuilds the pockets and must be rerun when sizes change; updateTheme scales the bitmap to
 * the outer rectangle. handleCollisionWithBoard bounces a coin off each axis independently, plays
 * a sound and records striker wall hits. Drawing paints the bitmap, the pockets, then each
 * unpocketed pool coin.
 */
package com.game.carrom.domain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.util.SoundManager;
import com.game.carrom.view.CarromGraphics;

import java.util.List;

/**
 * 
 * @Description Square Play board class.
 */
public class PlayBoardSquare extends CarromBase implements CarromBoard {

	public static final PlayBoardSquare instance = new PlayBoardSquare();

	private Pocket[] pockets = new Pocket[4];
	private float xOrg, yOrg, rPocket;
	private Bitmap playBoard;
	private RectF playBoardOuterRect, playBoardRect;

	public PlayBoardSquare() {
		updateDimensions();
	}

	@Override
	public void updateDimensions() {
		playBoardOuterRect = dimension.getDestRect(ComponentType.PLAY_BOARD_OUTER);
		playBoardRect = dimension.getDestRect(ComponentType.PLAY_BOARD_INNER);
		initSize();
		initBoardComponents();
	}

	@Override
	public void drawDebug(Canvas c, Paint p) {
		c.drawRect(playBoardRect, p);
		c.drawRect(playBoardOuterRect, p);

		for (int i = 0; i < pockets.length; i++)
			pockets[i].drawDebug(c, p);
	}

	private void initSize() {
		xOrg = dimension.getCentre().x;
		yOrg = dimension.getCentre().y;
		rPocket = dimension.getValue(ComponentType.RADIUS_POCKET);
	}

	private void initBoardComponents() {
		initPockets();
	}

	private void initPockets() {
		// Insetting by one pocket radius makes each pocket circle touch two edges; e.g. width 600
		// and rPocket 25 give t 275.
		float t = playBoardRect.width() / 2 - rPocket;
		pockets[0] = new Pocket(xOrg - t, yOrg - t);
		pockets[1] = new Pocket(xOrg + t, yOrg - t);
		pockets[2] = new Pocket(xOrg + t, yOrg + t);
		pockets[3] = new Pocket(xOrg - t, yOrg + t);
	}

	@Override
	public boolean containsCoin(float x, float y, float r) {
		// Strict comparisons, so a coin exactly touching an edge is not contained.
		return x > playBoardRect.left + r && x < playBoardRect.right - r
				&& y > playBoardRect.top + r && y < playBoardRect.bottom - r;
	}

	@Override
	public boolean handleCollisionWithBoard(Coin c) {
		boolean collided = false;

		// x
		if (c.xCen <= playBoardRect.left + c.rad && c.xVel < 0) {
			// Clamps to the edge and reverses with a 10% loss; e.g. xVel -20 becomes 18.
			c.xCen = playBoardRect.left + c.rad;
			c.xVel = -(c.xVel * 0.9F);
			collided = true;
		} else if (c.xCen >= playBoardRect.right - c.rad && c.xVel > 0) {
			c.xCen = playBoardRect.right - c.rad;
			c.xVel = -(c.xVel * 0.9F);
			collided = true;
		}
		// Y
		if (c.yCen <= playBoardRect.top + c.rad && c.yVel < 0) {
			c.yCen = playBoardRect.top + c.rad;
			c.yVel = -(c.yVel * 0.9F);
			collided = true;
		} else if (c.yCen >= playBoardRect.bottom - c.rad && c.yVel > 0) {
			c.yCen = playBoardRect.bottom - c.rad;
			c.yVel = -(c.yVel * 0.9F);
			collided = true;
		}

		// Sound and striker wall hit are recorded once per call, even when both axes bounced.
		if (collided) {
			float collisionForce = (float) Math.sqrt(c.xVel * c.xVel + c.yVel * c.yVel);
			collisionForce = collisionForce / 10;
			SoundManager.instance.playCollisionSound(collisionForce);
			if (c.coinType == CoinType.STRIKER) {
				CurrentMoveCoins.instance.recordWallHit();
			}
			return true;
		}
		return false;
	}

	@Override
	public Pocket[] getPockets() {
		return pockets;
	}

	@Override
	public void drawBoardAndCoins(Canvas c) {
		if (playBoard != null)
			c.drawBitmap(playBoard, playBoardOuterRect.left, playBoardOuterRect.top, null);

		for (int i = 0; i < pockets.length; i++)
			pockets[i].draw(c);

		List<Coin> allCoins = CoinPool.instance.getAllCoins();
		for (int i = allCoins.size() - 1; i >= 0; i--) {
			if (!allCoins.get(i).isPocketed())
				allCoins.get(i).draw(c);
		}

	}

	@Override
	public void reset() {
		for (int i = 0; i < pockets.length; i++)
			pockets[i].reset();
		CarromGraphics.instance.paintPlayboard();
	}

	@Override
	public void updateTheme() {
		this.playBoard = imageCache.getCachedImage(getTheme().playBoardId,
				playBoardOuterRect.width(), playBoardOuterRect.height());
	}
}
