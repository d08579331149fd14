package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * One instance comes from schedulerModule, and every repository call subscribes on io.
 */
class RxSchedulers {
	/** The API calls run here, off the main thread. */
	val io: Scheduler = Schedulers.io()
}
