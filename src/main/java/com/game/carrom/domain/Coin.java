/*
 * Holds one playing piece's position, velocity, radius, mass, type and pocketed flag, and draws it
 * as a bitmap. The bitmap and its resource id come from the coin set currently chosen in
 * GlobalConfig, sized from the shared dimension values. equals and hashCode depend only on id and
 * exact class.
 */
package com.game.carrom.domain;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.repo.GlobalConfig;

public class Coin extends CarromBase {
    /**
     * Public and mutable, so physics code can change position and velocity directly; setAttribute
     * sets all four at once.
     */
    public float xCen, yCen, xVel, yVel, rad, mass;

    /**
     * The only value used by equals and hashCode; coins built by the id-less constructor all get
     * -1 and so compare equal.
     */
    private final int id;
    private boolean pocketed;
    private Bitmap coinImage;
    private int coinResId;

    public CoinType coinType;

    {
        pocketed = false;
    }

    /**
     * Position and velocity keep their zero defaults and id is fixed at -1.
     */
    public Coin(float rad, float mass, CoinType coinType){
        this.rad = rad;
        this.mass = mass;
        id = -1;
        this.coinType = coinType;
        setImage();
    }

    public Coin(int id, float xCen, float yCen, float rad, float mass, CoinType coinType) {
        this(id, xCen, yCen, 0, 0, rad, mass, coinType);
    }

    public Coin(int id, float rad, float mass, CoinType coinType) {
        this(id, 0, 0, 0, 0, rad, mass, coinType);
    }

    public Coin(int id, float xCen, float yCen, float xVel, float yVel,
                   float rad, float mass, CoinType coinType) {
        this.id = id;
        this.xCen = xCen;
        this.yCen = yCen;
        this.xVel = xVel;
        this.yVel = yVel;
        this.rad = rad;
        this.mass = mass;
        this.coinType = coinType;
        setImage();
    }

    /**
     * Bitmap size comes from R_STRIKER for the striker and R_COIN for the other types, not from
     * this coin's rad field. It must run again after a coin-set or size change, because the image
     * is fetched only here.
     */
    public void setImage() {
        GlobalConfig global = GlobalConfig.instance;
        CoinSetEnum coinSet = global.getCoinSet();
        switch (this.coinType) {
            case STRIKER:
                coinResId = coinSet.striker;
                float dia = dimension.getValue(ComponentType.R_STRIKER) * 2;
                coinImage = imageCache.getCachedImage(coinSet.striker, dia, dia);
                break;
            case QUEEN:
                coinResId = coinSet.queen;
                dia = dimension.getValue(ComponentType.R_COIN) * 2;
                coinImage = imageCache.getCachedImage(coinSet.queen, dia, dia);
                break;
            case WHITE:
                coinResId = coinSet.whiteCoin;
                dia = dimension.getValue(ComponentType.R_COIN) * 2;
                coinImage = imageCache.getCachedImage(coinSet.whiteCoin, dia, dia);
                break;
            case BLACK:
                coinResId = coinSet.blackCoin;
                dia = dimension.getValue(ComponentType.R_COIN) * 2;
                coinImage = imageCache.getCachedImage(coinSet.blackCoin, dia, dia);
        }
    }

    public void setAttribute(float xCen, float yCen, float xVel, float yVel) {
        this.xCen = xCen;
        this.yCen = yCen;
        this.xVel = xVel;
        this.yVel = yVel;
    }


    public float getxCen() {
        return xCen;
    }

    public float getyCen() {
        return yCen;
    }

    public float getxVel() {
        return xVel;
    }

    public float getyVel() {
        return yVel;
    }

    public float getRad() {
        return rad;
    }

    public float getMass() {
        return mass;
    }

    public int getId() {
        return id;
    }

    public boolean isPocketed() {
        return pocketed;
    }

    public int getCoinResId(){
        return coinResId;
    }

    public void setPocketed(boolean pocketed) {
        this.pocketed = pocketed;
    }

    /**
     * Draws with the top-left corner at the centre minus rad, so the image is centred only when
     * its width equals 2*rad.
     */
    public void draw(Canvas canvas){
        canvas.drawBitmap(coinImage, xCen - rad, yCen - rad, null);
    }

    @Override
    public int hashCode() {
        // Yields 31 + id; for example, id 5 hashes to 36 and id -1 to 30.
        final int prime = 31;
        int result = 1;
        result = prime * result + id;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Coin other = (Coin) obj;
        return id == other.id;
    }

}
