package unnamed

import org.koin.dsl.module

// CenterApi is created in networkModule, with the client that it needs.
val apiModule = module {
}
