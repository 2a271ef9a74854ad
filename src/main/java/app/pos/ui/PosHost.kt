package app.pos.ui

import ui.CatalogHost

/**
 * The point-of-sale activity (MainActivity) as the payment sheet sees it: it holds the catalog
 * ([CatalogHost]) and is the till screen the cart sheet looks for ([PosScreen]).
 */
interface PosHost : CatalogHost, PosScreen
