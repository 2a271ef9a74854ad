package ui

import app.cart.CatalogRepository

/** An activity that holds the loaded catalog (MainActivity). */
interface CatalogHost {
    val catalogRepository: CatalogRepository
}
