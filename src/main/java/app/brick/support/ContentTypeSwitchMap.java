package app.brick.support;
