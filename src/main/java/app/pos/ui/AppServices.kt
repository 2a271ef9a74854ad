package app.pos.ui

/** The app's one service graph, as its callers name it. */
typealias AppServices = ServiceContainer
