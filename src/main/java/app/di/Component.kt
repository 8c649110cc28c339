/*
 * Dependency-injection component contract whose builder takes the application instance before
 * build.
 */
package app.di

import com.garlemex.deezer360.app.SonyApp

interface Component {
    interface ComponentBuilder {
        fun build(): Component
        fun app(app: SonyApp): ComponentBuilder
    }
}
