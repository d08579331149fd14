/*
 * Declares a memberless class constructed from an AppDao and RxSchedulers.
 */
package unnamed

class FavoriteStore constructor(userFavoriteDao: AppDao, rxSchedulers: RxSchedulers)
