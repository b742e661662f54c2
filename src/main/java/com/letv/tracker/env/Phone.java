/*
 * Holds phone-level user data and a list of SIM cards. Adding, reading and replacing cards are
 * synchronized on this object, and reads return per-card clones, so editing a returned card leaves
 * the stored one unchanged.
 */
package com.letv.tracker.env;

import java.util.ArrayList;
import java.util.List;

public class Phone {
	private volatile String userAccount;
	private List<SimCard> cards = new ArrayList<>();
	/**
	 * Zone starts as "0" rather than null.
	 */
	private volatile String zone = "0";
	private volatile String location;

	public String getUserAccount() {
		return this.userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public String getZone() {
		return this.zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public synchronized void add(SimCard card) {
		this.cards.add(card);
	}

	/**
	 * Builds a new list of cloned cards; a clone failure surfaces as CloneNotSupportedException.
	 */
	public synchronized List<SimCard> getCards() throws CloneNotSupportedException {
		return getCardsClone();
	}

	/**
	 * Removes the card at index, then reinserts the given card at the same position; a null card
	 * just deletes. An index outside 0 to size-1 throws from remove before anything changes.
	 */
	public synchronized void replaceCard(int index, SimCard card) {
		this.cards.remove(index);
		if (card == null) {
			return;
		}
		this.cards.add(index, card);
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocation() {
		return this.location;
	}

	/**
	 * True when every card reports its required fields; with no cards it returns true.
	 */
	public boolean hasRequiredFields() {
		for (SimCard card : this.cards) {
			if (!card.hasRequiredFields())
				return false;
		}
		return true;
	}

	private List<SimCard> getCardsClone() throws CloneNotSupportedException {
		List<SimCard> newCards = new ArrayList<>();

		for (SimCard sc : this.cards) {
			SimCard s = (SimCard) sc.clone();
			newCards.add(s);
		}
		return newCards;
	}
}
