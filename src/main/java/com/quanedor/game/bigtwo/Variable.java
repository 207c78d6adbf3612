package com.quanedor.game.bigtwo;

/**
 * Mutable holder passed to TLMNLogic so it can return the move type.
 */
public class Variable {
	public int moveType;
	public boolean finish;
	public boolean newCircle;//de phan biet luot moi

}
