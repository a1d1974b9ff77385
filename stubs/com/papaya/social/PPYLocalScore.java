// A plain stand-in for a Papaya local score entry: dU is the score, the only field the game reads.
package com.papaya.social;

public class PPYLocalScore
{
	public int dU;
}
