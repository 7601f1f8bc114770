/*
 * Draws a cloud-shaped outline into an android Path: a ring of equal cubic bumps laid inside a
 * rectangle. calcBumpSize must run before generateCloudCurves, because it stores the bump counts
 * that generateCloudCurves reads from nBumpX and nBumpY. Its return value says whether those
 * counts changed since the last call. Each side is split into bumpSize-long segments, and
 * addCloudCurvePath turns each segment into one curve bulging by half a bump.
 */
package com.ixlebex.android.dmodel;

import android.graphics.Path;
import android.graphics.RectF;

// ----------------------------------------------------------
// CloudFactory
// ----------------------------------------------------------

public class CloudFactory
{
	int nBumpX = 0;
	int nBumpY = 0;
	
	public boolean calcBumpSize(RectF rect, float bumpSize)
	{
		int nPrevX = nBumpX;
		int nPrevY = nBumpY;
		
		// Calculate the number of bump in each dimension
		nBumpX = (int) Math.floor((rect.width()  - 2 * bumpSize) / (bumpSize));
		// One bumpSize margin is taken off each end, and the rest is floored to whole bumps. For
		// example, height 55 with bump 10 gives floor(35/10) = 3, and the leftover 5 is not drawn.
		nBumpY = (int) Math.floor((rect.height() - 2 * bumpSize) / (bumpSize));
		
		// True only when either count differs from the previous call. Both counts start at 0, so a
		// first rectangle that fits no bumps returns false.
		if (nBumpX != nPrevX || nBumpY != nPrevY) return true;
		return false;
	}
	
	public void generateCloudCurves(RectF rect, float bumpSize, Path drawPath)
	{
		float   startPt[] = {bumpSize, bumpSize};
		float   endPt[]   = {         0,          0};
		float   real_width;		
		float	real_height;
		
		// Only whole bumps are spanned, so the ring can be smaller than the rectangle.
		real_width  = bumpSize * nBumpX;
		real_height = bumpSize * nBumpY;

		// Round the rectangle sides of sheet
		drawPath.moveTo(rect.left + bumpSize, rect.top + bumpSize);		
		
		// The left side				
		for (int yy=0; yy<nBumpY; yy++)
		{
			// The four loops walk one continuous ring, each segment starting where the last one
			// ended. They go along x = left+bump, across y = top+real_height+bump, back along x =
			// left+real_width+bump, then across y = top+bump to the start.
			startPt[0] = rect.left + bumpSize;
			startPt[1] = rect.top  + bumpSize + bumpSize*yy;
			endPt[0]   = startPt[0];
			endPt[1]   = startPt[1] + bumpSize;
			addCloudCurvePath(startPt, endPt, bumpSize, drawPath);
		}

		// Top side
		for (int xx=0; xx<nBumpX; xx++)
		{
			startPt[0] = rect.left + bumpSize*xx + bumpSize;
			startPt[1] = rect.top  + real_height + bumpSize;
			endPt[0] = startPt[0] + bumpSize;
			endPt[1] = startPt[1];
			addCloudCurvePath(startPt, endPt, bumpSize, drawPath);
		}

		// Right side
		for (int yy=0; yy<nBumpY; yy++)
		{
			startPt[0] = rect.left + real_width  + bumpSize;
			startPt[1] = rect.top  + real_height + bumpSize -  bumpSize*yy;
			endPt[0]   = startPt[0]; 
			endPt[1]   = startPt[1] - bumpSize;
			addCloudCurvePath(startPt, endPt, bumpSize, drawPath);
		}

		// Bottom side
		for (int xx=0; xx<nBumpX; xx++)
		{
			startPt[0] = rect.left + real_width  + bumpSize -  bumpSize*xx;
			startPt[1] = rect.top  + bumpSize;
			endPt[0]   = startPt[0]  - bumpSize;
			endPt[1]   = startPt[1];
			addCloudCurvePath(startPt, endPt, bumpSize, drawPath);
		}
	}
	
	void addCloudCurvePath(float[] start, float[] end, float bumpSize, Path cloudPath)
	{
		float   bump = bumpSize/2;
		float   ctlPt0_x;
		float   ctlPt0_y;
		float   ctlPt1_x;
		float   ctlPt1_y;
		
		// Direction picks the sign of the bulge so every bump points away from the ring's inside.
		// Equal x means a vertical segment.
		if (start[0] == end[0])	//vertical
		{
			if (start[1] < end[1]) bump *= -1;
        
			// Control points sit at one third and two thirds of the segment, pushed sideways by
			// the bump. For example, start (10,10), end (10,20) and bumpSize 10 give bump -5 and
			// controls (5,13.33) and (5,16.67).
			ctlPt0_x = start[0] + (end[0] - start[0])/3 + bump;
			ctlPt0_y = start[1] + (end[1] - start[1])/3;
			ctlPt1_x = start[0] + 2*(end[0] - start[0])/3 + bump;
			ctlPt1_y = start[1] + 2*(end[1] - start[1])/3;
		}
		else //horizontal
		{
			if (start[0] > end[0]) bump *= -1;
        
			ctlPt0_x = start[0] + (end[0] - start[0])/3;
			ctlPt0_y = start[1] + (end[1] - start[1])/3 + bump;
			ctlPt1_x = start[0] + 2*(end[0] - start[0])/3;
			ctlPt1_y = start[1] + 2*(end[1] - start[1])/3 + bump;
		}
		
		cloudPath.cubicTo(ctlPt0_x, ctlPt0_y, ctlPt1_x, ctlPt1_y, end[0], end[1]);
	}
}
