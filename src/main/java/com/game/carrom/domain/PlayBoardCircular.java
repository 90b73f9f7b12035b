/*
 * Models a round playing surface whose coins bounce off a circular rim, with four pockets at the
 * corners of a square inscribed in that circle. updateDimensions reads the rectangles and centre
 * from the shared dimension source and rebuilds the pockets, so it has to run again whenever those
 * sizes change; updateTheme then scales the board bitmap to the outer rectangle.
 * handleCollisionWithBoard screens a coin with the cheap inner-square test first and only then
 * does the circular reflection. drawBoardAndCoins paints the bitmap, then the pockets, then each
 * unpocketed coin from the shared pool.
 */
package com.game.carrom.domain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.repo.VelocityHandler;
import com.game.carrom.util.SoundManager;
import com.game.carrom.util.Util;
import com.game.carrom.view.CarromGraphics;

import java.util.List;

/**
 * 
 * @Description Circular Play board class.
 */
public class PlayBoardCircular extends CarromBase implements CarromBoard {

	/**
	 * Created when the class loads; the constructor reads the dimension source straight away
	 * through updateDimensions.
	 */
	public static final PlayBoardCircular instance = new PlayBoardCircular();

	private Pocket[] pockets = new Pocket[4];
	private float xOrg, yOrg, rPocket;
	private Bitmap playBoard;
	private RectF playBoardOuterRect, playBoardInnerRect, squareInsideCircle;

	public PlayBoardCircular() {
		updateDimensions();
	}

	@Override
	public void updateDimensions() {
		playBoardOuterRect = dimension.getDestRect(ComponentType.PLAY_BOARD_OUTER);
		playBoardInnerRect = dimension.getDestRect(ComponentType.PLAY_BOARD_INNER);
		squareInsideCircle = dimension.getDestRect(ComponentType.SQUARE_INSIDE_CIRCLE);
		initSize();
		initBoardComponents();
	}

	@Override
	public void drawDebug(Canvas c, Paint p) {
		c.drawRect(playBoardInnerRect, p);
		c.drawRect(playBoardOuterRect, p);
		c.drawRect(squareInsideCircle, p);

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
		// t is half the inscribed square's width, so the pockets sit on that square's corners,
		// clockwise from top-left; e.g. centre (300,300) and width 200 give (200,200), (400,200),
		// (400,400), (200,400).
		float t = squareInsideCircle.width() / 2;
		pockets[0] = new Pocket(xOrg - t, yOrg - t);
		pockets[1] = new Pocket(xOrg + t, yOrg - t);
		pockets[2] = new Pocket(xOrg + t, yOrg + t);
		pockets[3] = new Pocket(xOrg - t, yOrg + t);
	}

	@Override
	public boolean containsCoin(float x, float y, float r) {
		// The centre must lie strictly inside the inner circle's radius less the coin radius; e.g.
		// inner width 600 and r 20 require a distance under 280.
		return Util.dist(x, y, xOrg, yOrg) < playBoardInnerRect.width() / 2 - r;
	}

	public boolean isCoinOutsideInnerSquare(Coin c) {
		// True once the coin reaches any edge of the inscribed square by its radius; a coin wholly
		// inside the square cannot reach the rim, so the rim test is skipped for it.
		if (c.xCen <= squareInsideCircle.left + c.rad
				|| c.xCen >= squareInsideCircle.right - c.rad
				|| c.yCen <= squareInsideCircle.top + c.rad
				|| c.yCen >= squareInsideCircle.bottom - c.rad) {
			return true;
		}
		return false;
	}

	@Override
	public boolean handleCollisionWithBoard(Coin c) {

		if (!isCoinOutsideInnerSquare(c))
			return false;

		// r is the farthest the coin centre may be from the board centre while the coin stays
		// inside the rim.
		float r = playBoardInnerRect.width() / 2 - c.rad;
		if (Util.intersectsBoard(c, xOrg, yOrg, r)) {
			float dx = c.xCen - xOrg;
			float dy = c.yCen - yOrg;

			// Collision normal
			float d = (float) Math.sqrt(dx * dx + dy * dy);

			// Unit normal pointing outward from the board centre toward the coin.
			float nx = dx / d;
			float ny = dy / d;

			float dot = c.xVel * nx + c.yVel * ny;

			// Only a coin moving outward is reflected; one already heading inward is left as it is
			// but still reported as a collision.
			if (dot > 0) {

				// Subtracting 1.9 times the normal component reverses it at 0.9 of its speed and
				// leaves the tangential part alone; e.g. dot 10 becomes -9 along the normal.
				c.xVel -= 1.9F * dot * nx;
				c.yVel -= 1.9F * dot * ny;
				// Snaps the coin back onto the allowed circle so it does not stay beyond the rim.
				c.xCen = xOrg + nx * r;
				c.yCen = yOrg + ny * r;

				// Sound strength is the speed after the bounce divided by 10.
				float collisionForce = (float) Math.sqrt(c.xVel * c.xVel + c.yVel * c.yVel);
				collisionForce = collisionForce / 10;

				SoundManager.instance.playCollisionSound(collisionForce);
				if (c.coinType == CoinType.STRIKER) {
					CurrentMoveCoins.instance.recordWallHit();
				}
			}
			return true;
		}

		return false;
	}

	@SuppressWarnings("unused")
	private void rollBack(Coin c) {
		float deccl = VelocityHandler.instance.getDECCL();
		c.xCen -= c.xVel * 0.01F;
		c.yCen -= c.yVel * 0.01F;
		c.xVel /= deccl;
		c.yVel /= deccl;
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
		// Walks the pool backwards, so earlier coins are drawn last and appear on top.
		for (int i = allCoins.size() - 1; i >= 0; i--) {
			if (!allCoins.get(i).isPocketed())
				allCoins.get(i).draw(c);
		}

	}

	@Override
	public void reset() {
		// Empties every pocket, then asks the graphics layer to repaint the board.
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
