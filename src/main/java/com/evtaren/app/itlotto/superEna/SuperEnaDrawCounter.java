/*
 * Steps a draw code forward or back by one, rolling over year boundaries with a fixed table of
 * draws per year. Each step changes the code by one and decodes it with Draw.toInnerDraw. If the
 * draw index falls outside the year's range, the code is rebuilt with Draw.calculateDrawNum, for
 * the first draw of the next year or the last draw of the previous year. Every lookup goes through
 * getDrawCount, so codes whose years fall outside the table cannot be stepped.
 */
package com.evtaren.app.itlotto.superEna;

import com.evtaren.app.itlotto.core.Draw;

import java.util.HashMap;

public class SuperEnaDrawCounter {
	// number of draws per year
	public static final HashMap<Integer, Integer> drawCountsByYear = new HashMap<Integer, Integer>();
	
	static {
		// this table is hardcoded 
		drawCountsByYear.put(2009, 157);
		drawCountsByYear.put(2010, 156);
		drawCountsByYear.put(2011, 157);
		drawCountsByYear.put(2012, 156);
		drawCountsByYear.put(2013, 157);
		drawCountsByYear.put(2014, 156);
		drawCountsByYear.put(2015, 157);
		drawCountsByYear.put(2016, 157);
		drawCountsByYear.put(2017, 156);
		drawCountsByYear.put(2018, 156);
		drawCountsByYear.put(2019, 157);
		drawCountsByYear.put(2020, 157);
		drawCountsByYear.put(2021, 156);
		drawCountsByYear.put(2022, 157);
		drawCountsByYear.put(2023, 156);
		drawCountsByYear.put(2024, 157);
		drawCountsByYear.put(2025, 156);
		drawCountsByYear.put(2026, 157);
		drawCountsByYear.put(2027, 156);
		drawCountsByYear.put(2028, 157);
		drawCountsByYear.put(2029, 156);
		drawCountsByYear.put(2030, 157);
		drawCountsByYear.put(2031, 156);
		drawCountsByYear.put(2032, 157);
		drawCountsByYear.put(2033, 157);
		drawCountsByYear.put(2034, 156);
		drawCountsByYear.put(2035, 156);
		drawCountsByYear.put(2036, 157);
		drawCountsByYear.put(2037, 157);
		drawCountsByYear.put(2038, 156);
		drawCountsByYear.put(2039, 157);
		drawCountsByYear.put(2040, 156);
		drawCountsByYear.put(2041, 157);
		drawCountsByYear.put(2042, 156);
		drawCountsByYear.put(2043, 157);
		drawCountsByYear.put(2044, 157);
		drawCountsByYear.put(2045, 156);
		drawCountsByYear.put(2046, 156);
		drawCountsByYear.put(2047, 157);
		drawCountsByYear.put(2048, 157);
		drawCountsByYear.put(2049, 156);
		drawCountsByYear.put(2050, 157);
		drawCountsByYear.put(2051, 156);
		drawCountsByYear.put(2052, 157);
		drawCountsByYear.put(2053, 156);
		drawCountsByYear.put(2054, 157);
		drawCountsByYear.put(2055, 156);
		drawCountsByYear.put(2056, 157);
		drawCountsByYear.put(2057, 156);
		drawCountsByYear.put(2058, 157);
		drawCountsByYear.put(2059, 156);
		drawCountsByYear.put(2060, 157);
		drawCountsByYear.put(2061, 157);
		drawCountsByYear.put(2062, 156);
		drawCountsByYear.put(2063, 156);
		drawCountsByYear.put(2064, 157);
		drawCountsByYear.put(2065, 157);
		drawCountsByYear.put(2066, 156);
		drawCountsByYear.put(2067, 157);
		drawCountsByYear.put(2068, 156);
		drawCountsByYear.put(2069, 157);
		drawCountsByYear.put(2070, 156);
		drawCountsByYear.put(2071, 157);
		drawCountsByYear.put(2072, 157);
		drawCountsByYear.put(2073, 156);
		drawCountsByYear.put(2074, 156);
		drawCountsByYear.put(2075, 157);
		drawCountsByYear.put(2076, 157);
		drawCountsByYear.put(2077, 156);
		drawCountsByYear.put(2078, 157);
		drawCountsByYear.put(2079, 156);
		drawCountsByYear.put(2080, 157);
		drawCountsByYear.put(2081, 156);
		drawCountsByYear.put(2082, 157);
		drawCountsByYear.put(2083, 156);
		drawCountsByYear.put(2084, 157);
		drawCountsByYear.put(2085, 156);
		drawCountsByYear.put(2086, 157);
		drawCountsByYear.put(2087, 156);
		drawCountsByYear.put(2088, 157);
		drawCountsByYear.put(2089, 157);
		drawCountsByYear.put(2090, 156);
		drawCountsByYear.put(2091, 156);
		drawCountsByYear.put(2092, 157);
		drawCountsByYear.put(2093, 157);
		drawCountsByYear.put(2094, 156);
		drawCountsByYear.put(2095, 157);
		drawCountsByYear.put(2096, 156);
		drawCountsByYear.put(2097, 157);
		drawCountsByYear.put(2098, 156);
		drawCountsByYear.put(2099, 157);
		drawCountsByYear.put(2100, 156);
		drawCountsByYear.put(2101, 157);
		drawCountsByYear.put(2102, 156);
		drawCountsByYear.put(2103, 156);
		drawCountsByYear.put(2104, 157);
		drawCountsByYear.put(2105, 157);
		drawCountsByYear.put(2106, 156);
		drawCountsByYear.put(2107, 157);
		drawCountsByYear.put(2108, 156);
		drawCountsByYear.put(2109, 157);
		drawCountsByYear.put(2110, 156);
		drawCountsByYear.put(2111, 157);
		drawCountsByYear.put(2112, 157);
		drawCountsByYear.put(2113, 156);
		drawCountsByYear.put(2114, 156);
		drawCountsByYear.put(2115, 157);
		drawCountsByYear.put(2116, 157);
		drawCountsByYear.put(2117, 156);
		drawCountsByYear.put(2118, 157);
		drawCountsByYear.put(2119, 156);
		drawCountsByYear.put(2120, 157);
		drawCountsByYear.put(2121, 156);
		drawCountsByYear.put(2122, 157);
		drawCountsByYear.put(2123, 156);
		drawCountsByYear.put(2124, 157);
		drawCountsByYear.put(2125, 156);
		drawCountsByYear.put(2126, 157);
		drawCountsByYear.put(2127, 156);
		drawCountsByYear.put(2128, 157);
		drawCountsByYear.put(2129, 157);
		drawCountsByYear.put(2130, 156);
		drawCountsByYear.put(2131, 156);
		drawCountsByYear.put(2132, 157);
		drawCountsByYear.put(2133, 157);
		drawCountsByYear.put(2134, 156);
		drawCountsByYear.put(2135, 157);
		drawCountsByYear.put(2136, 156);
		drawCountsByYear.put(2137, 157);
		drawCountsByYear.put(2138, 156);
		drawCountsByYear.put(2139, 157);
		drawCountsByYear.put(2140, 157);
		drawCountsByYear.put(2141, 156);
		drawCountsByYear.put(2142, 156);
		drawCountsByYear.put(2143, 157);
		drawCountsByYear.put(2144, 157);
		drawCountsByYear.put(2145, 156);
		drawCountsByYear.put(2146, 157);
		drawCountsByYear.put(2147, 156);
		drawCountsByYear.put(2148, 157);
		drawCountsByYear.put(2149, 156);
		drawCountsByYear.put(2150, 157);
		drawCountsByYear.put(2151, 156);
		drawCountsByYear.put(2152, 157);
		drawCountsByYear.put(2153, 156);
		drawCountsByYear.put(2154, 157);
		drawCountsByYear.put(2155, 156);
		drawCountsByYear.put(2156, 157);
		drawCountsByYear.put(2157, 157);
		drawCountsByYear.put(2158, 156);
		drawCountsByYear.put(2159, 156);
		drawCountsByYear.put(2160, 157);
		drawCountsByYear.put(2161, 157);
		drawCountsByYear.put(2162, 156);
		drawCountsByYear.put(2163, 157);
		drawCountsByYear.put(2164, 156);
		drawCountsByYear.put(2165, 157);
		drawCountsByYear.put(2166, 156);
		drawCountsByYear.put(2167, 157);
		drawCountsByYear.put(2168, 157);
		drawCountsByYear.put(2169, 156);
		drawCountsByYear.put(2170, 156);
		drawCountsByYear.put(2171, 157);
		drawCountsByYear.put(2172, 157);
		drawCountsByYear.put(2173, 156);
		drawCountsByYear.put(2174, 157);
		drawCountsByYear.put(2175, 156);
		drawCountsByYear.put(2176, 157);
		drawCountsByYear.put(2177, 156);
		drawCountsByYear.put(2178, 157);
		drawCountsByYear.put(2179, 156);
		drawCountsByYear.put(2180, 157);
		drawCountsByYear.put(2181, 156);
		drawCountsByYear.put(2182, 157);
		drawCountsByYear.put(2183, 156);
		drawCountsByYear.put(2184, 157);
		drawCountsByYear.put(2185, 157);
		drawCountsByYear.put(2186, 156);
		drawCountsByYear.put(2187, 156);
		drawCountsByYear.put(2188, 157);
		drawCountsByYear.put(2189, 157);
		drawCountsByYear.put(2190, 156);
		drawCountsByYear.put(2191, 157);
		drawCountsByYear.put(2192, 156);
		drawCountsByYear.put(2193, 157);
		drawCountsByYear.put(2194, 156);
		drawCountsByYear.put(2195, 157);
		drawCountsByYear.put(2196, 157);
		drawCountsByYear.put(2197, 156);
		drawCountsByYear.put(2198, 156);
		drawCountsByYear.put(2199, 157);
	}
	
	/**
	 * Unboxes the map value, so a year outside 2009 to 2199 gives null and throws
	 * NullPointerException instead of returning a count.
	 */
	public static final int getDrawCount(int year) {
		return drawCountsByYear.get(year);
	}

	public static int getNextDraw(int drawCode) {
		// Only the local copy changes, and the caller's variable keeps its value.
		drawCode++;
		
		Draw.InnerDraw nextDrawInfo = Draw.toInnerDraw(drawCode);
		// The lookup uses the year of the incremented code, so the last draw of 2199 still gets
		// its count.
		int drawCountInYear = getDrawCount(nextDrawInfo.drawYear);
		// For example, if the incremented code decodes to draw 158 of 2011, that year has 157
		// draws. The year becomes 2012 and the result is the code for draw 1 of 2012. Within
		// range, the incremented code is returned unchanged.
		if (nextDrawInfo.drawInYear > drawCountInYear) {
			nextDrawInfo.drawYear++;
			nextDrawInfo.drawInYear = 1;
			// calculateDrawNum takes the draw index first and the year second.
			drawCode = Draw.calculateDrawNum(nextDrawInfo.drawInYear, nextDrawInfo.drawYear);
		}
		
		return drawCode;
	}

	public static int getPrevDraw(int drawCode) {
		drawCode--;
		
		Draw.InnerDraw prevDrawInfo = Draw.toInnerDraw(drawCode);
		// An index of zero or less means the decrement stepped past the first draw of the year.
		// For example, draw 0 of 2013 becomes the last draw of 2012, which is draw 156 from the
		// table.
		if (prevDrawInfo.drawInYear <= 0) {
			// Reads the count of the previous year before the year field is decremented; for a
			// code in 2009 this looks up 2008 and throws.
			int drawCountInYear = getDrawCount(prevDrawInfo.drawYear - 1);
			prevDrawInfo.drawYear--;
			prevDrawInfo.drawInYear = drawCountInYear;
			drawCode = Draw.calculateDrawNum(prevDrawInfo.drawInYear, prevDrawInfo.drawYear);
		}
		return drawCode;
	}
}
