package com.brinedor.zlive.screen.room

import com.brinedor.zlive.data.source.model.Rate
import java.util.Comparator

// Orders rates by level rank, highest first
class RoomFragmentRateComparator : Comparator<Rate> {
    override fun compare(o1: Rate, o2: Rate): Int {
        // Arguments are swapped for descending order; equal ranks compare as zero.
        return compareValues(o2.level.rank, o1.level.rank)
    }

}
