/*
 * Stores a favourite set of numbers as an ORMLite row and passes it between Android components as
 * a Parcelable. The TreeSet constructor copies up to the first six numbers in ascending order into
 * num1 to num6. getFavNumbers rebuilds a sorted set from the fields, skipping zeros. writeToParcel
 * and the Parcel constructor must handle id and then num1 to num6 in the same order. compareTo
 * orders favourites field by field from num1 to num6.
 */
package com.evtaren.app.itlotto.superEna;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.evtaren.app.itlotto.core.LottoFav;

import java.util.Set;
import java.util.TreeSet;

public class SuperEnaFav implements Parcelable, Comparable<SuperEnaFav>, LottoFav {
	
	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	public int num1;

	@DatabaseField
	public int num2;

	@DatabaseField
	public int num3;

	@DatabaseField
	public int num4;

	@DatabaseField
	public int num5;

	@DatabaseField
	public int num6;
	
    /**
     * ORMLite requisite
     */
    public SuperEnaFav() {
    	// for ORMLite
	}
	
	/**
	 * A null set leaves every number at 0, which getFavNumbers treats as empty slots.
	 */
	public SuperEnaFav(TreeSet<Integer> favNumbers) {
		if (favNumbers == null) {
			return;
		}
		
		// TreeSet iteration is ascending, so the copied numbers are the smallest ones, in sorted
		// order.
		Integer[] tmpListOfSelectedNumbers = favNumbers.toArray(new Integer[favNumbers.size()]);
		Integer[] listOfSelectedNumbers = new Integer[Math.min(tmpListOfSelectedNumbers.length, 6)];
		for (int i = 0; i < listOfSelectedNumbers.length; i++) {
			listOfSelectedNumbers[i] = tmpListOfSelectedNumbers[i];
		}
		
		setNumbers(listOfSelectedNumbers);
	}

	/**
	 * Prints all six fields, zeros included, unlike getFavNumbers.
	 */
	public String getDisplay() {
		return new StringBuilder().append(num1).append(", ").append(num2).append(", ").append(num3).append(", ").append(num4).append(", ").append(num5).append(", ").append(num6).toString();
	}

	public Set<Integer> getFavNumbers() {
		Set<Integer> favNumbers = new TreeSet<Integer>();

		// Zero counts as an unset slot, and the TreeSet also merges any duplicate numbers.
		if (num1 != 0)
			favNumbers.add(num1);
		if (num2 != 0)
			favNumbers.add(num2);
		if (num3 != 0)
			favNumbers.add(num3);
		if (num4 != 0)
			favNumbers.add(num4);
		if (num5 != 0)
			favNumbers.add(num5);
		if (num6 != 0)
			favNumbers.add(num6);

		return favNumbers;
	}
	
	@Override
	public int getId() {
		return id;
	}

	/**
	 * Reads indexes 0 to 5, so the array must hold at least six non-null entries.
	 */
	public void setNumbers(Integer[] listOfSelectedNumbers) {
		this.num1 = listOfSelectedNumbers[0];
		this.num2 = listOfSelectedNumbers[1];
		this.num3 = listOfSelectedNumbers[2];
		this.num4 = listOfSelectedNumbers[3];
		this.num5 = listOfSelectedNumbers[4];
		this.num6 = listOfSelectedNumbers[5];
	}

	@Override
	public String toString() {
		return new StringBuilder().append("id=").append(id).append(", num1=").append(num1)
				.append(", num2=").append(num2).append(", num3=").append(num3)
				.append(", num4=").append(num4).append(", num5=").append(num5)
				.append(", num6=").append(num6)
				.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in the Parcel constructor, or the fields
		// come back shifted.
		dest.writeInt(id);
		dest.writeInt(num1);
		dest.writeInt(num2);
		dest.writeInt(num3);
		dest.writeInt(num4);
		dest.writeInt(num5);
		dest.writeInt(num6);
	}

	public static final Parcelable.Creator<SuperEnaFav> CREATOR = new Parcelable.Creator<SuperEnaFav>() {

		@Override
		public SuperEnaFav createFromParcel(Parcel source) {
			return new SuperEnaFav(source);
		}

		@Override
		public SuperEnaFav[] newArray(int size) {
			return new SuperEnaFav[size];
		}
	};

	public SuperEnaFav(Parcel in) {
		id = in.readInt();
		num1 = in.readInt();
		num2 = in.readInt();
		num3 = in.readInt();
		num4 = in.readInt();
		num5 = in.readInt();
		num6 = in.readInt();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special flags apply.
		return 0;
	}

	public final int compareNumbers(Integer num1, Integer num2) {
		// compareTo uses only the sign; the subtraction is exact while the difference fits in an
		// int.
		return num1 - num2;
	}

	@Override
	public int compareTo(@NonNull SuperEnaFav compareFav) {
		// For example, (1, 5, ...) against (1, 7, ...) ties on num1, then 5 - 7 = -2 puts the
		// first one earlier.
		if (compareFav == null) {
			return 1;
		}
		int compare = 0;
		
		compare = compareNumbers(this.num1, compareFav.num1);
		if (compare != 0) {
			return compare;
		}
		
		compare = compareNumbers(this.num2, compareFav.num2);
		if (compare != 0) {
			return compare;
		}
		
		compare = compareNumbers(this.num3, compareFav.num3);
		if (compare != 0) {
			return compare;
		}
		
		compare = compareNumbers(this.num4, compareFav.num4);
		if (compare != 0) {
			return compare;
		}
		
		compare = compareNumbers(this.num5, compareFav.num5);
		if (compare != 0) {
			return compare;
		}
		
		compare = compareNumbers(this.num6, compareFav.num6);
		if (compare != 0) {
			return compare;
		}
		
		return 0;
	}

}
