/*
 * Carries a player's seat, type and name through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.game.carrom.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Transfer object to pass about player information.
 */
public class PlayerTO implements Parcelable {

	private PlayerType playerType;
	private PlayerPosition playerPosition;
	private String playerName;

	public PlayerTO(PlayerPosition playerPos, PlayerType playerType, String playerName) {
		this.playerType = playerType;
		this.playerPosition = playerPos;
		this.playerName = playerName;
	}

	public PlayerType getPlayerType() {
		return playerType;
	}

	public void setPlayerType(PlayerType playerType) {
		this.playerType = playerType;
	}

	public PlayerPosition getPlayerPosition() {
		return playerPosition;
	}

	public void setPlayerPosition(PlayerPosition playerPosition) {
		this.playerPosition = playerPosition;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	/**
	 * Reads name, type, then position, matching writeToParcel; changing one side alone would mix
	 * up the fields.
	 */
	protected PlayerTO(Parcel in) {
		playerName = in.readString();
		playerType = (PlayerType) in.readSerializable();
		playerPosition = (PlayerPosition) in.readSerializable();
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(playerName);
		// Enums go in as Serializable and are cast back on reading.
		dest.writeSerializable(playerType);
		dest.writeSerializable(playerPosition);
	}

	/**
	 * Parcelable needs this static CREATOR to rebuild instances and arrays.
	 */
	public static final Parcelable.Creator<PlayerTO> CREATOR = new Parcelable.Creator<PlayerTO>() {
		@Override
		public PlayerTO createFromParcel(Parcel in) {
			return new PlayerTO(in);
		}

		@Override
		public PlayerTO[] newArray(int size) {
			return new PlayerTO[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

}
