package com.briririx.allinfun.databases

/**
 * A tvSeriesPeople row, as returned by TvSeriesDatabase.tvSeriesDao().getTvSeriesPersonById(id).
 */
typealias TvSeriesPerson = app.data.CastMember
