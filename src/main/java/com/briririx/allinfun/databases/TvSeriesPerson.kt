package com.briririx.allinfun.databases

/**
 * A tvSeriesPeople row, as returned by TvSeriesDatabase.tvSeriesDao().getPeopleByOriginalId(id).
 */
typealias TvSeriesPerson = app.data.CastMember
